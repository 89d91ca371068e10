/*
 * Opens the profile editor when a banner image is tapped. A click is ignored if
 * CommonUtil.isQuickClick reports a rapid repeat, if the profile is not the user's own, if
 * personalInfo is null, or if AppConfig's limit status is not 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class PersonalBannerClickListener implements BGABanner.Delegate<View, String> {
    final PersonalInfoFragment owner;

    PersonalBannerClickListener(PersonalInfoFragment personalInfoFragment) {
        this.owner = personalInfoFragment;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, String model, int position) {
        if(CommonUtil.isQuickClick()) return;
        if (owner.isSelf && owner.personalInfo != null && AppConfig.getInstance().getLimit2021LevelOneStatus()==0){
            Bundle bundle = new Bundle();
            // The loaded profile is passed as a serializable under the key "personalInfo" to a
            // SubPageActivity hosting EditUserInfoFragment.
            bundle.putSerializable("personalInfo", owner.personalInfo);
            SubPageActivity.start(owner.getActivity(), bundle, EditUserInfoFragment.class);
        }
    }

}
