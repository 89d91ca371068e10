/*
 * Joins both callbacks so one object can handle refresh and load-more.
 */
package com.ixvavel.sixninexiu.lib.smartrefresh.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
