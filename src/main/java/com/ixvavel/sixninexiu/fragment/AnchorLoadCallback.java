/*
 * Handles the result of an anchor request for LiveHallFragment and writes into the fragment's
 * shared state: cachedAnchors, anchors (the grid's items) and requestPage. It first ends any
 * refresh or load-more animation. It then branches on failure, missing data, an empty page, a
 * first page or a later page. A first page resets paging and moves the first two anchors into the
 * grid, while a later page is appended to the cache and advances requestPage. The list adapter is
 * notified after every non-empty page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;

import java.util.List;

@SuppressWarnings("unchecked")
class AnchorLoadCallback implements ChannelManager.ChannelTagCallback {

    /**
     * Fragment whose views, lists and page counter this callback changes directly.
     */
    final LiveHallFragment fragment;

    /**
     * Zero marks a first-page request; any other value is handled as a follow-up page.
     */
    final int pageIndex;

    AnchorLoadCallback(LiveHallFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void getData(SingleTypeResultInfo list, boolean succ) {
        // Both animations are stopped before any branch, so the spinner also ends on failure or on
        // empty data.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.refreshComplete();
            fragment.refreshLayout.loadMoreComplete(true);
        }
        if (!succ) {
            // Failure leaves the cached list untouched and hands it to the helper, which decides
            // from it whether to show an empty state.
            RefreshStateHelper.showEmptyIfNoDataList(fragment.stateView, fragment.cachedAnchors);
            return;
        }
        if (list == null || list.getData() == null) {
            fragment.showAnchorList(false, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
            return;
        }
        List<AnchorInfo> anchors = list.getData();
        if (anchors.size() > 0) {
            fragment.showAnchorList(true, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
            if (pageIndex == 0) {
                // Page 0 was just loaded, so the next load-more asks for page 1.
                fragment.requestPage = 1;
                fragment.cachedAnchors.clear();
                fragment.cachedAnchors.addAll(anchors);
                // Example: 5 anchors arrive, the first 2 go to the grid and removeAll leaves 3 in
                // cachedAnchors for the list. removeAll drops every element equal to either of
                // those two. With a single anchor the grid is left as it was and the anchor stays
                // in the cache.
                if (fragment.cachedAnchors.size() > 1) {
                    fragment.anchors.clear();
                    fragment.anchors.addAll(fragment.cachedAnchors.subList(0, 2));
                    fragment.cachedAnchors.removeAll(fragment.anchors);
                    fragment.gridAdapter.setData(fragment.anchors);
                }
            } else {
                fragment.cachedAnchors.addAll(anchors);
                // Example: after a page-0 load requestPage is 1, and each later non-empty page
                // adds one.
                fragment.requestPage += 1;
            }
            if (fragment.listAdapter != null) {
                fragment.listAdapter.notifyDataSetChanged();
            }
        } else {
            fragment.showAnchorList(false, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
            // Called with false after an empty page, unlike the true passed at the top of the
            // method.
            fragment.refreshLayout.loadMoreComplete(false);
        }
    }
}
