/*
 * Drives paged member search in the family-manager search fragment: onScroll records whether the
 * last row is visible, and onScrollStateChanged uses that flag to request the next page once
 * scrolling stops.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final FamilyManagerMemberSearchFragment owner;

    ListScrollListener(FamilyManagerMemberSearchFragment familyMemberSearchFragment2Var) {
        owner = familyMemberSearchFragment2Var;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // hasMore is true only when the list is non-empty and the visible window ends at the last
        // item, e.g. first 10 plus 5 visible of 15 total.
        if (totalItemCount <= 0 || firstVisibleItem + visibleItemCount != totalItemCount) {
            owner.hasMore = false;
        } else {
            owner.hasMore = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is idle, so loading waits until scrolling ends; loadEnabled is the
        // fragment's own gate on further requests.
        if (owner.hasMore && scrollState == 0 && owner.loadEnabled) {
            owner.searchMembers(owner.page, owner.familyId, true);
        }
    }
}
