/*
 * Runnable posted after a bottom-sheet choice; it simulates a tap on the footer's gift layout and
 * skips the tap when the footer or that layout is null.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

class GiftIconClickTask implements Runnable {
  final BottomSheetClickListener parent;

  GiftIconClickTask(BottomSheetClickListener bottomSheetClickListener) {
    this.parent = bottomSheetClickListener;
  }

  @Override
  public void run() {
    if (this.parent.owner.footerView != null && this.parent.owner.footerView.getGiftViewLayout() != null) {
      this.parent.owner.footerView.getGiftViewLayout().performClick();
    }
  }
}
