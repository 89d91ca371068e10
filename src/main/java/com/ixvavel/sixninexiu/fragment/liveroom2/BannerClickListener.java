/*
 * Routes a tap on a vertical banner item to either a login prompt or an anchor-info request,
 * depending on whether a user is signed in and on the screen orientation.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

class BannerClickListener implements VerticalBannerView.BannerItemClickListener {
  final LiveRoomChatFragment owner;

  BannerClickListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(int position) {
    // Taps that CommonUtil.isQuickClick judges too rapid are dropped entirely.
    if (!CommonUtil.isQuickClick()) {
      if (this.owner.isLandscape && AppGlobals.currentUser == null) {
        // In landscape, login is not shown directly: the owner's pendingLogin flag is set and the
        // screen-mode button is clicked instead.
        this.owner.pendingLogin = true;
        this.owner.screenModeButton.performClick();
      } else if (AppGlobals.currentUser == null) {
        this.owner.prepareLogin();
        DialogUtils.initLoginHelperWithType(this.owner.getActivity(), 12);
      } else {
        // Signed in: requests anchor info for the owner's current room id, passing true.
        this.owner.requestAnchorInfo(this.owner.roomId, true);
      }
    }
  }
}
