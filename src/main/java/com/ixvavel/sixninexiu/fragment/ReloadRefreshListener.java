/*
 * Pull-to-refresh handler for WatchHistoryFragment that reloads the history from its first page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class ReloadRefreshListener extends PtrDefaultHandler {

  final WatchHistoryFragment owner;
  ReloadRefreshListener(WatchHistoryFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    // page is reset before loadData so the reload starts from page 1 rather than from the page
    // after the last one loaded.
    owner.page = 1;
    owner.loadData(false);
  }
}
