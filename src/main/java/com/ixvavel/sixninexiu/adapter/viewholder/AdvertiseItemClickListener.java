/*
 * Routes a tap on one bound banner image to the action for its advertisement. It applies the same
 * quick-click, login and focus_type rules as AdvertiseBannerClickHandler. The ad and context are
 * fixed when onBind creates this listener. Room ads go back through the owning holder's enterRoom.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.fragment.AdvertiseWebFragment;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;

class AdvertiseItemClickListener implements View.OnClickListener {
    /**
     * The holder that bound this listener; used only for the room request on type 1.
     */
    final AdvertiseBannerViewHolder owner;
    final AdvertiseInfo advertiseInfo;
    /**
     * Used without a null check, so it must be non-null whenever a click reaches the login or
     * navigation branches.
     */
    final Context context;

    AdvertiseItemClickListener(AdvertiseBannerViewHolder owner, AdvertiseInfo advertiseInfo, Context context) {
        this.owner = owner;
        this.advertiseInfo = advertiseInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that CommonUtil flags as quick repeat clicks.
        if (CommonUtil.isQuickClick() || advertiseInfo == null) {
            return;
        }
        // When need_login is 1 and no user is signed in, the user is prompted to log in and no
        // click is recorded.
        if (advertiseInfo.getNeed_login() == 1 && null == AppGlobals.currentUser) {
            // An Activity context shows the login helper dialog; other contexts launch
            // LoginActivity directly.
            if (context instanceof Activity) {
                DialogUtils.initLoginHelperWithType((Activity)context, 0);
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
            return;
        }
        // Type 5 returns here, before the statistics calls, so these taps are neither acted on nor
        // counted.
        if (advertiseInfo == null || advertiseInfo.getFocus_type() == 5) {
            // type 5 has no click action and is not counted
            return;
        } else if (advertiseInfo.getFocus_type() == 1) {
            // A room id of 0 triggers no request, yet the click is still recorded below.
            if (advertiseInfo.getFocus_rid() != 0) {
                owner.enterRoom(context, advertiseInfo.getFocus_rid() + "");
            }
        } else if (advertiseInfo.getFocus_type() == 3) {
            NjGameCenter.enterGame(context, advertiseInfo.getFocus_link_url());
        } else if (advertiseInfo.getFocus_type() == 4) {
            // Copies the ad's download, package, open name, link and title fields into an
            // AdvertiseMent for NjGameCenter.
            AdvertiseMent ad = new AdvertiseMent();
            ad.setDownload_url(advertiseInfo.getDownload_url());
            ad.setPackage_name(advertiseInfo.getPackage_name());
            ad.setOpen_name(advertiseInfo.getOpen_name());
            ad.setLink_url(advertiseInfo.getFocus_link_url());
            ad.setTitle(advertiseInfo.getFocus_title());
            NjGameCenter.openAdvertise(context, ad);
        } else if (advertiseInfo.getFocus_type() == 6) {
            // Only the show_title flag is passed; AdvertiseWebFragment receives no field of the
            // ad.
            Bundle args = new Bundle();
            args.putBoolean("show_title", true);
            SubPageActivity.start(context, args, AdvertiseWebFragment.class);
        } else {
            // Handles type 2 and any unmatched type by opening AdvertiseActivity with link, title
            // and description extras.
            Intent intent = new Intent(context, AdvertiseActivity.class);
            intent.putExtra("url", advertiseInfo.getFocus_link_url());
            intent.putExtra("title", advertiseInfo.getFocus_title());
            intent.putExtra("desc", advertiseInfo.getFocus_desc());
            context.startActivity(intent);
        }
        // 广告点击率监听
        StatisticsUtil.recordEventWithLog("91101");
        // Every type that reaches this point counts the click under the ad's id.
        StatisticsUtil.recordAdClick(2, advertiseInfo.getId(), 1);
    }
}
