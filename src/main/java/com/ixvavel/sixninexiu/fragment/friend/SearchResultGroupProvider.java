/*
 * Gives the group decoration of SearchFriendFragment's result list a name and a header view for
 * each position. Both come from the groupName that assignGroupNames set on each row of the shared
 * results list.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.decoration.GroupDecoration;

class SearchResultGroupProvider implements GroupDecoration.GroupInfoProvider {
    final SearchFriendFragment owner;
    SearchResultGroupProvider(SearchFriendFragment owner) {
        this.owner = owner;
    }
    @Override
    public String getGroupName(int groupPosition) {
        // Positions past the current list return null, for example a stale position after results
        // was cleared.
        if (owner.results.size() > groupPosition) {
            return owner.results.get(groupPosition).getGroupName();
        }
        return null;
    }

    @Override
    public View getGroupView(int groupPosition) {
        //获取头view
        if (owner.results.size() > groupPosition) {
            // Each call inflates a new header with no parent. The decoration's cache, which is
            // enabled in initData, avoids repeating this.
            View headerView = owner.getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
            TextView tvGroupName = headerView.findViewById(R.id.tv_title);
            tvGroupName.setText(owner.results.get(groupPosition).getGroupName());
            return headerView;
        }

        return null;
    }

}
