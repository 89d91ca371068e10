/*
 * Gives the list's group decoration the group name and a header view for a row, both read from the
 * fragment's users list at that position. Positions past the end return null instead of throwing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.decoration.GroupDecorationCallbacks;

class GroupHeaderProvider implements GroupDecorationCallbacks.GroupInfoProvider {

    final FriendListFragment fragment;

    GroupHeaderProvider(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getGroupName(int position) {
        if (fragment.users.size() > position) {
            return (fragment.users.get(position)).getGroupName();
        }
        return null;
    }

    @Override
    public View getGroupView(int position) {
        if (fragment.users.size() > position) {
            // A fresh header view is inflated on every call, without a parent, and its title is
            // set to the group name.
            View view = fragment.getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(fragment.users.get(position).getGroupName());
            return view;
        }
        return null;
    }
}
