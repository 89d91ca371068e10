/*
 * Detects when a family member search list is scrolled to its last item, shows the search layout,
 * and asks the owner for the next page once scrolling stops there.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final FamilyMemberSearchFragment owner;

    LoadMoreScrollListener(FamilyMemberSearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 10, visible 5 and total 15 give 15 = 15, so the list is at the
        // bottom; an empty list never is.
        if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount)) {
            owner.atBottom = true;
            // Only ever made visible here; leaving the bottom does not hide it.
            this.owner.searchLayout.setVisibility(View.VISIBLE);
            return;
        }
        owner.atBottom = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Requests owner.page with owner.fid and true. The page number is not changed here, so
            // whatever advances it lives with the owner.
            owner.requestSearch(owner.page, owner.fid, true);
        }
    }
}
