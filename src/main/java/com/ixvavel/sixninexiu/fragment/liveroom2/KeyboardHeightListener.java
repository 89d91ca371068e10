/*
 * Forwards keyboard events to the owner. A keyboard show refreshes the chat layout with true only
 * while keyboardHandlingEnabled is set. A hide clears that flag, so later shows are ignored until
 * the flag is set again.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;

class KeyboardHeightListener implements KeyboardHeightDetector.KeyboardListener {
  final LiveRoomChatFragment owner;

  KeyboardHeightListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onKeyboardShown(int calculateKeyboardHeight) {
    if (this.owner.keyboardHandlingEnabled) {
      this.owner.refreshChatLayout(true);
    }
  }

  @Override
  public void onKeyboardHidden(int calculateKeyboardHeight) {
    this.owner.keyboardHandlingEnabled = false;
  }
}
