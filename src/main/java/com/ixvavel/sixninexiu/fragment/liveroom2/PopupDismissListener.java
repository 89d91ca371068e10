/*
 * On popup dismissal, restores the footer, asks the gift manager for its gift count, clears its
 * clicked user only in room type 19, and broadcasts action_gift_down whether or not a gift manager
 * exists.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class PopupDismissListener implements PopupWindow.OnDismissListener {
  final LiveRoomChatFragment owner;

  PopupDismissListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss() {
    this.owner.restoreFooterVisibility(true);
    if (this.owner.giftManager != null) {
      this.owner.giftManager.getGiftCount();
      if (this.owner.roomType == 19) {
        this.owner.giftManager.clearClickedUser();
      }
    }
    BroadcastHelper.getInstance().sendBroadcast("action_gift_down");
  }
}
