/*
 * Pages the WatchHistoryFragment's anchors list into its cachedAnchors list, 15 per page, each
 * time load-more fires, then redisplays the cached list. The page counter is kept on the fragment
 * and shared with it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class AnchorLoadMoreListener
        implements OnLoadMoreListener {
    final WatchHistoryFragment anchorFragment;

    AnchorLoadMoreListener(WatchHistoryFragment anchorFragment) {
        this.anchorFragment = anchorFragment;
    }

    @Override
    public void loadMore() {
        // page advances even when cachedAnchors is null, and then nothing is copied or shown.
        anchorFragment.page += 1;
        if (this.anchorFragment.cachedAnchors != null) {
            int i;
            // With 40 anchors, page 2 copies indices 15..29. Page 3 fails 40 > 45, so it copies
            // 30..39 and turns load-more off. An exact fit, such as 30 anchors on page 2, also
            // takes the else branch.
            if (this.anchorFragment.anchors.size() > anchorFragment.page * 15) {
                i = (this.anchorFragment.page - 1) * 15;
                while (i < this.anchorFragment.page * 15) {
                    this.anchorFragment.cachedAnchors.add(this.anchorFragment.anchors.get(i));
                    i += 1;
                }
            } else {
                i = (this.anchorFragment.page - 1) * 15;
                while (i < this.anchorFragment.anchors.size()) {
                    this.anchorFragment.cachedAnchors.add(this.anchorFragment.anchors.get(i));
                    i += 1;
                }
                this.anchorFragment.refreshLayout.setLoadMoreEnable(false);
            }
            this.anchorFragment.showAnchors(this.anchorFragment.cachedAnchors, true);
        }
    }
}
