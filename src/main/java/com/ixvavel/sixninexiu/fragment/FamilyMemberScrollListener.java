/*
 * Loads the next page of family members once the user stops scrolling with the last row in view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.widget.AbsListView;

class FamilyMemberScrollListener implements AbsListView.OnScrollListener {
    final FamilyMemberFragment fragment;

    FamilyMemberScrollListener(FamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first row 10 with 5 visible out of 15 gives 15, so more can be loaded. An empty
        // list never triggers loading.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            this.fragment.hasMore = true;
        } else {
            this.fragment.hasMore = false;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is SCROLL_STATE_IDLE, so loading waits until scrolling ends. It passes
        // the fragment's current page and family id.
        if (this.fragment.hasMore && scrollState == 0) {
            this.fragment.loadMembers(this.fragment.page, this.fragment.familyId, true);
            Log.i("FamilyMemberFragment", "pageNumber" + this.fragment.page);
        }

    }
}
