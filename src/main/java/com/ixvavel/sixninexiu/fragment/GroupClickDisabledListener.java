/*
 * Group-click listener for an ExpandableListView that swallows taps on any group, whatever
 * position or id it receives, so tapping never changes expansion state.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickDisabledListener implements ExpandableListView.OnGroupClickListener {
    final AttentionRecommendResponseHandler fragment;

    GroupClickDisabledListener(AttentionRecommendResponseHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consume the click so the group is not toggled
        return true;
    }
}
