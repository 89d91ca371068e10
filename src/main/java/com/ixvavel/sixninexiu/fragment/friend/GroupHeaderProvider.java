/*
 * Supplies group names and header views for the grouped friend list decoration, reading from the
 * fragment's friends list by adapter position.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.view.decoration.GroupDecorationCallbacks;

/**
 * 好友分组头信息提供者。
 */
class GroupHeaderProvider implements GroupDecorationCallbacks.GroupInfoProvider {

    private final MyFriendListFragment fragment;

    GroupHeaderProvider(MyFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getGroupName(int position) {
        // Positions at or past the list size yield null, so with 3 friends, position 3 has no
        // group.
        return fragment.friends.size() > position
                ? fragment.friends.get(position).getGroupName()
                : null;
    }

    @Override
    public View getGroupView(int position) {
        if (fragment.friends.size() <= position) {
            return null;
        }
        // A new header view is inflated on every call and is not attached to any parent.
        View header = fragment.getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
        ((TextView) header.findViewById(R.id.tv_title)).setText(fragment.friends.get(position).getGroupName());
        return header;
    }
}
