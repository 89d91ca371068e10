/*
 * Handles a tap on one activity banner page. Rapid repeat taps are ignored, and logged-out users
 * are sent to the login helper. Otherwise the banner is passed to the owning adapter's callback or
 * opened in AdvertiseActivity. Context, room and callback are read from the BannerPagerAdapter
 * that created this listener, so each tap sees that adapter's current state.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class ActivityBannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;
    final ActivityInformation information;

    ActivityBannerClickListener(BannerPagerAdapter owner, ActivityInformation activityInformation) {
        this.owner = owner;
        this.information = activityInformation;
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped before the login check, so they never open the login
        // prompt twice.
        if (CommonUtil.isQuickClick()) {
            return;
        }


        if (!ZalvoTiaApplication.appSettings.isLoggedIn()) {
            // owner.context is cast to Activity here, so the banner adapter must be built with an
            // Activity context.
            AppUtils.initLoginHelper((Activity) owner.context, owner.context.getResources().getString(R.string.live_login_more));

            return;
        }

        // The open type and url come from this banner's own information, which the callback
        // also receives. Nothing happens when the room has no activities.
        if (owner.room != null && owner.room.getActivity() != null && owner.room.getActivity().size() > 0) {
            ActivityInformation activity = information;
            // Open type 0 is handled in the app through the callback. Any other value starts
            // AdvertiseActivity with the poster url under the extra key "url".
            if (activity.getOpenType() == 0) {
                owner.callback.onActivityChanged(information);
            } else {
                Intent intent = new Intent(owner.context, AdvertiseActivity.class);
                intent.putExtra("url", activity.getPosterurl());
                owner.context.startActivity(intent);
            }
        }
    }
}
