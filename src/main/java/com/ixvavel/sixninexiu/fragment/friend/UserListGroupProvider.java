/*
 * Gives the group decoration of FriendListFragment's userList a name and a header view for each
 * position, read from each row's groupName. Positions past the list yield null.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.decoration.GroupDecoration;

class UserListGroupProvider implements GroupDecoration.GroupInfoProvider {
    final FriendListFragment owner;
    UserListGroupProvider(FriendListFragment owner) {
        this.owner = owner;
    }
    @Override
    public String getGroupName(int groupPosition) {
        //获取组名

        if (owner.userList.size() > groupPosition) {
            // The decoration asks for a name per position, and rows with the same name share one
            // header.
            return owner.userList.get(groupPosition).getGroupName();
        }
        return null;

    }

    @Override
    public View getGroupView(int groupPosition) {
        //获取头view.
        if (owner.userList.size() > groupPosition) {
            // Each call inflates a fresh header with no parent and labels it with the row's group
            // name.
            View headerView = owner.getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
            TextView tvGroupName = headerView.findViewById(R.id.tv_title);
            tvGroupName.setText(owner.userList.get(groupPosition).getGroupName());
            return headerView;
        }
        return null;
    }

}
