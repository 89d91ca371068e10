/*
 * Handles a tap on one gift tile in the video info fragment and keeps a single selection. A
 * logged-out user with an attached activity gets the login prompt instead. Otherwise, the previous
 * tile's background is reset, the gift and its index in owner.gifts are stored, and this tile is
 * marked pressed and remembered.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class GiftSelectClickListener implements View.OnClickListener{
    final VideoInfoFragment owner;
    final GiftInfo gift;
    final FrameLayout layout;

    GiftSelectClickListener(VideoInfoFragment videoInfoFragment, GiftInfo giftInfo, FrameLayout frameLayout) {
        this.owner = videoInfoFragment;
        this.gift = giftInfo;
        this.layout = frameLayout;
    }


    @Override
    public void onClick(View v) {
        if (!ZalvoTiaApplication.appSettings.isLoggedIn() && owner.getActivity() != null) {
            AppUtils.initLoginHelper(owner.getActivity(), owner.getString(R.string.anchor_dynamic_tips));
            return;
        }

        if (owner.selectedGiftView != null) {
            owner.selectedGiftView.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);
        }

        owner.selectedGift = gift;
        // indexOf finds the first equal entry, or returns -1 if the gift is not in the list.
        owner.selectedGiftIndex = owner.gifts.indexOf(gift);
        layout.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
        owner.selectedGiftView = layout;
    }
}
