package com.ixvavel.sixninexiu.fragment.liveroom2;

class DelayedRefreshTask implements Runnable {
  final ViewCallback host;

  DelayedRefreshTask(ViewCallback viewCallback) {
    this.host = viewCallback;
  }

  /**
   * Exceptions from reloading details are discarded; the earlier refresh steps still stand.
   */
  @Override
  public void run() {
    this.host.owner.refreshRoomData();
    this.host.owner.showFooterViews();
    try {
      this.host.owner.reloadRoomDetails();
    } catch (Exception e) {
    }
  }
}
