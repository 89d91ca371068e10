/*
 * Handles a tap on a vertical banner item in the personal data fragment. It records a stat event
 * only when the profile being viewed is someone else's, then enters the live room whichever item
 * was tapped.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

class BannerPageListener implements VerticalBannerView.BannerItemClickListener {
    final PersonalDataFragment owner;

    BannerPageListener(PersonalDataFragment personalDataFragment) {
        this.owner = personalDataFragment;
    }

    @Override
    public void onItemClick(int i) {
        if (!this.owner.isSelf) {
            StatisticsUtil.recordEventWithLog("999065");
        }
        this.owner.enterLiveRoom();
    }
}
