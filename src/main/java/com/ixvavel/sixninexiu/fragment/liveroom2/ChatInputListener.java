/*
 * Sends a hot word picked from the popup through the owner's input dialog helper, passing the edit
 * text and 0; with no helper the selection is dropped.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.widget.EditText;

import com.ixvavel.sixninexiu.view.popwindow.HotWordPopWindow;

class ChatInputListener implements HotWordPopWindow.HotWordCallback {
  final LiveRoomChatFragment owner;

  ChatInputListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onSelected(EditText editText) {
    if (this.owner.inputDialogHelper != null) {
      this.owner.inputDialogHelper.sendChatMsgLive(editText, 0);
    }
  }
}
