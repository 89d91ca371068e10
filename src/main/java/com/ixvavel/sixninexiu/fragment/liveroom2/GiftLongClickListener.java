/*
 * Long-press handler with the same effect as the chat one: it logs event 921000, shows the owner's
 * long-click menu for the view and returns true to consume the press.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class GiftLongClickListener implements View.OnLongClickListener {
  final LiveRoomChatFragment owner;

  GiftLongClickListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onLongClick(View v) {
    StatisticsUtil.recordEventWithLog("921000");
    this.owner.showLongClickMenu(v);
    return true;
  }
}
