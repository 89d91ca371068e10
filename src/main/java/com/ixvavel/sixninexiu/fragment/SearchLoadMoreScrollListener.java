/*
 * Load-more paging for SearchFragment's list. onScroll tracks whether the last item is visible and
 * shows the footer when it first becomes visible. Once scrolling stops at the bottom,
 * onScrollStateChanged requests the next page unless the HTTP client still has a request running.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AbsListView;

import java.util.concurrent.ThreadPoolExecutor;

class SearchLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final SearchFragment fragment;

    SearchLoadMoreScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // First 10, visible 5 and total 15 count as the bottom, and an empty list never does.
        if (totalItemCount > 0
                && (firstVisibleItem + visibleItemCount == totalItemCount)) {
            // The footer is shown only on entering the bottom state, and loadingMore stays true
            // while the bottom remains visible.
            if (!fragment.loadingMore) {
                fragment.footerView.setVisibility(View.VISIBLE);
            }
            fragment.loadingMore = true;
        } else {
            fragment.loadingMore = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 在滚到最底部时自动加载，并且还有数据的时候
        if (fragment.loadingMore && (scrollState == SCROLL_STATE_IDLE)) {
            // Casts the client's thread pool to ThreadPoolExecutor, and an active count of 1 or
            // more means a request is in flight, so no second one is sent.
            int count = ((ThreadPoolExecutor) fragment.httpClient.getThreadPool()).getActiveCount();
            if (count >= 1) {
                return;
            }
            if (fragment.footerView.getVisibility() == View.VISIBLE) {
                fragment.requestSearch();
            }
        }
    }
}
