/*
 * Adds one RecyclerView as the content of a SmartRefreshLayout and exposes it, with shortcuts for
 * its layout manager, decorations and adapter. Adding it through addView lets the layout's
 * onViewAdded hook its scroll listener, so reaching the list's end can load more. The listener
 * adapter turns both layout callbacks into the two no-argument calls.
 */
package com.ixvavel.sixninexiu.lib.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;

/**
 * A RecyclerView inside a pull-to-refresh container: pulling down refreshes, reaching the end
 * loads more, both reported to the PullLoadMoreListener until finishLoading.
 */
public class PullLoadMoreRecyclerView extends SmartRefreshLayout {

    private final RecyclerView recyclerView;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The header and footer are already children, so this is the first other child and is what
        // the layout moves as its content.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setStaggeredGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        // Fills both listener slots, so load more becomes enabled unless setIsLoadMore turned it
        // off.
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadMore();
            }
        });
    }

    /** Ends a running refresh or load-more. */
    public void finishLoading() {
        // Each finish acts only in its own state, so calling both ends whichever one is running.
        finishRefresh();
        finishLoadMore();
    }

    public void setIsLoadMore(boolean loadMore) {
        // An explicit setting wins over the default that depends on the listener.
        setEnableLoadMore(loadMore);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
