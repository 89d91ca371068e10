/*
 * Confirmation listener that blocks the room's anchor. On confirm it converts the anchor user's
 * uid to a long and passes it with 0 to RoomWidgetController.blockUser; cancel does nothing.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.RoomWidgetController;

class ConfirmCallback implements DialogUtils.OnConfirmListener {
  final LiveRoomChatFragment.LiveRoomHandler callback;
  final LiveRoomChatFragment owner;

  ConfirmCallback(LiveRoomChatFragment.LiveRoomHandler liveRoomHandler, LiveRoomChatFragment owner) {
    this.callback = liveRoomHandler;
    this.owner = owner;
  }

  @Override
  public void confirm(String content) {
    // The content typed into the dialog plays no part; only the anchor's uid is used.
    RoomWidgetController.blockUser(0, Long.valueOf(this.owner.getAnchorUser().getUid()).longValue());
  }

  @Override
  public void cancle() {
  }
}
