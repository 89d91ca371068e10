/*
 * Declares what callers and listeners can do with the refresh container: turn refresh, load-more,
 * auto load-more and over-scroll drag on or off, set colors and listeners, start a refresh, finish
 * a refresh or load, and mark that no more data exists. Each setter is typed to return a
 * RefreshLayout, so calls can be chained.
 */
package com.ixvavel.sixninexiu.lib.smartrefresh.api;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;

/**
 * The refresh container as its listeners and callers see it.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout resetNoMoreData();

    boolean isRefreshing();

    boolean isLoading();
}
