package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its listener for more rows when scrolling stops at the last row: once per
 * load, until the load reports back (refreshComplete / stopLoading), and no more once the list has
 * no more data.
 */
public class NSListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadListener loadListener;
    private boolean loading;
    private boolean noData;

    public NSListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public NSListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setInterface(OnLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadListener != null && !loading && !noData && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            loadListener.onLoadMore();
        }
    }

    /** The requested rows have arrived; the list may ask for more again. */
    public void refreshComplete() {
        loading = false;
    }

    /** The load ended (also on failure); the list may ask again. */
    public void stopLoading() {
        loading = false;
    }

    /** With true the list asks for no more rows. */
    public void setNoData(boolean noData) {
        this.noData = noData;
        loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadListener {
        void onLoadMore();
    }

    public interface OnLoadMoreListener extends OnLoadListener {
    }
}
