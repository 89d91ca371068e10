/*
 * Turns a bottom-sheet click type into an action: 1 opens the share dialog, 3 and 4 simulate a tap
 * on the footer's chat or gift control after 500 ms through the owner's message handler.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetDialog;

class BottomSheetClickListener implements BaseBottomSheetDialog.ClickTypeCallback {
  final LiveRoomChatFragment owner;

  BottomSheetClickListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClickType(int type) {
    if (type != 1) {
      // Type 2, and any value other than 1, 3 or 4, does nothing.
      if (type != 2) {
        if (type == 3) {
          // With no message handler the delayed tap is skipped, not run at once.
          if (this.owner.messageHandler != null) {
            this.owner.messageHandler.postDelayed(new ChatIconClickTask(this), 500);
          }
        } else if (type == 4 && this.owner.messageHandler != null) {
          this.owner.messageHandler.postDelayed(new GiftIconClickTask(this), 500);
        }
      }
    } else {
      this.owner.showShareDialog(this.owner.getActivity());
    }
  }
}
