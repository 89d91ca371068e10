package com.ixvavel.sixninexiu.fragment.liveroom2;

class DelayedRefreshTask implements Runnable {
  final ViewCallback host;

  DelayedRefreshTask(ViewCallback viewCallback) {
    this.host = viewCallback;
  }

  /**
   * The chat list takes its full height again, the footer comes back and the list follows the
   * newest line. Exceptions from the scroll are discarded; the earlier steps still stand.
   */
  @Override
  public void run() {
    this.host.owner.refreshChatLayout(false);
    this.host.owner.restoreFooterVisibility(true);
    try {
      this.host.owner.updateUnreadOrScroll();
    } catch (Exception e) {
    }
  }
}
