/*
 * Requests the next member page of FamilyManagerMemberFragment once scrolling stops at the list's
 * end: onScroll records in isRefreshing whether the last item is visible.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.AbsListView;

class FamilyMemberLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final FamilyManagerMemberFragment host;

    FamilyMemberLoadMoreScrollListener(FamilyManagerMemberFragment familyManagerMemberFragment) {
        this.host = familyManagerMemberFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first item 10 with 5 visible out of 15 counts as the end; an empty list
        // never does.
        if (totalItemCount <= 0 || firstVisibleItem + visibleItemCount != totalItemCount) {
            host.isRefreshing = false;
        } else {
            host.isRefreshing = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads only when idle (state 0) and canLoadMore is true.
        if (host.isRefreshing && scrollState == 0 && host.canLoadMore) {
            host.loadMembers(host.page, host.familyId, true);
        }
    }
}
