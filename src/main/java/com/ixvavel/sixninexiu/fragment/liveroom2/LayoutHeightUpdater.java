/*
 * Runnable that copies the chat container's current height into the given layout params, then
 * shows the chat list and, if a banner controller exists, the banner.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.common.LiveBannerController;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

class LayoutHeightUpdater implements Runnable {
  final RelativeLayout.LayoutParams layoutParams;
  final LiveRoomChatFragment owner;

  LayoutHeightUpdater(LiveRoomChatFragment owner, RelativeLayout.LayoutParams params) {
    this.owner = owner;
    this.layoutParams = params;
  }

  @Override
  public void run() {
    // Only the height field of the params changes here. The container must already be laid out, or
    // getHeight returns 0.
    this.layoutParams.height = this.owner.chatContainer.getHeight();
    ViewFitterUtilKt.setVisibleOrGone(this.owner.chatListView, true);
    LiveBannerController liveBannerController = this.owner.bannerController;
    if (liveBannerController != null) {
      liveBannerController.setBannerVisible(true);
    }
  }
}
