/*
 * Runnable posted after a bottom-sheet choice; it simulates a tap on the footer's public chat icon
 * and does nothing if the footer or the icon is null.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

class ChatIconClickTask implements Runnable {
  final BottomSheetClickListener parent;

  ChatIconClickTask(BottomSheetClickListener bottomSheetClickListener) {
    this.parent = bottomSheetClickListener;
  }

  @Override
  public void run() {
    if (this.parent.owner.footerView != null && this.parent.owner.footerView.getPublicChatIv() != null) {
      this.parent.owner.footerView.getPublicChatIv().performClick();
    }
  }
}
