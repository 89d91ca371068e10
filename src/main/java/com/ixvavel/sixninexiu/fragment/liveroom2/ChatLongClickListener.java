/*
 * Long-press handler that logs statistics event 921000 and opens the owner's long-click menu for
 * the pressed view, returning true so the long press counts as consumed.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class ChatLongClickListener implements View.OnLongClickListener {
  final LiveRoomChatFragment owner;

  ChatLongClickListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onLongClick(View v) {
    StatisticsUtil.recordEventWithLog("921000");
    this.owner.showLongClickMenu(v);
    return true;
  }
}
