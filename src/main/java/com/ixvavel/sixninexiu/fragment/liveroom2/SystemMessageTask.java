/*
 * Sends a chat message through the owner's room widget controller with gid -999999 and source type
 * 1; no other fields are set.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.bean.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class SystemMessageTask implements Function0<Unit> {
  final LiveRoomChatFragment owner;

  SystemMessageTask(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public Unit invoke() {
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setGid(-999999);
    chatMessage.setSource_type(1);
    this.owner.roomWidgetController.sendChatMessage(chatMessage);
    return null;
  }
}
