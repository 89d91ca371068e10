/*
 * On click, sends the owner's selected gift with its current count, but first sends a logged-out
 * user to the login helper. Nothing happens when no gift is selected.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class GiftSendClickListener implements View.OnClickListener {
  final VideoInfoFragment owner;

  GiftSendClickListener(VideoInfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The login prompt needs an attached activity. Without one, a logged-out click falls through
    // to the gift check.
    if (!ZalvoTiaApplication.appSettings.isLoggedIn() && owner.getActivity() != null) {
      AppUtils.initLoginHelper(owner.getActivity(), owner.getString(R.string.anchor_dynamic_tips));
      return;
    }

    GiftInfo giftInfo = owner.selectedGift;
    if (giftInfo != null) {
      owner.sendGift(giftInfo, owner.giftCount);
    }
  }
}
