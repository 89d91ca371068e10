package com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore;

/**
 * Called when the content of a PtrFrameLayout is scrolled to its end and load more is enabled.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
