package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its listener for more rows when scrolling stops at the last row.
 */
public class NSListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadListener loadListener;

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
        if (scrollState == SCROLL_STATE_IDLE && loadListener != null && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            loadListener.onLoadMore();
        }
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
