/*
 * Responds to the bidding commodity panel. setActive hides the footer and its temporary layout
 * while the panel is active and shows them again otherwise. setVisible switches the footer's
 * bidding button between a highlighted image with its own background and the plain image with no
 * background.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.BiddingCommodityPanel;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

class FooterStateListener implements BiddingCommodityPanel.BidPanelListener {
  final LiveRoomChatFragment owner;

  FooterStateListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void setActive(boolean enabled) {
    if (enabled) {
      // The return keeps the visible branch below from undoing the hide.
      ViewUtils.setInvisible(this.owner.footerView);
      ViewUtils.setInvisible(this.owner.footerTempLayout);
      return;
    }
    ViewUtils.setVisible(this.owner.footerView);
    ViewUtils.setVisible(this.owner.footerTempLayout);
  }

  @Override
  public void setVisible(boolean visible) {
    // With no footer or bidding view there is nothing to restyle, so both cases do nothing.
    if (this.owner.footerView != null && this.owner.footerView.getBiddingView() != null) {
      if (visible) {
        ImageLoader.loadResourceWithPlaceholder(this.owner.getActivity(), R.drawable.mb_live_btn_bidding_2, 0, this.owner.footerView.getBiddingView());
        this.owner.footerView.getBiddingView().setBackgroundResource(R.drawable.mb_live_btn_bidding_2_bg);
        return;
      }
      ImageLoader.loadResourceWithPlaceholder(this.owner.getActivity(), R.drawable.mb_live_btn_bidding, 0, this.owner.footerView.getBiddingView());
      // Not visible: loads the plain image and clears the background to null, undoing the visible
      // branch.
      this.owner.footerView.getBiddingView().setBackground(null);
    }
  }
}
