/*
 * Load-more listener whose loadMore does nothing, shared as a single stateless INSTANCE wherever a
 * listener is required.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

final class NoOpLoadMoreListener implements OnLoadMoreListener {
    public static final NoOpLoadMoreListener INSTANCE = new NoOpLoadMoreListener();

    @Override
    public final void loadMore() {
   }
}
