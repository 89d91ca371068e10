/*
 * Routes a tap on a gift banner. It records a statistics event, then acts according to the
 * banner's type: types 1 to 6 call an action on the hosting live-room view and dismiss the gift
 * panel. Any other type falls through to opening the banner's jump URL, either as an activity page
 * through the host or in AdvertiseActivity, depending on jump_web_type.
 */
package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.GiftBannerInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;

class GiftBannerClickListener implements View.OnClickListener {
    final GiftBannerInfo bannerInfo;
    final GiftBannerPopup popup;

    GiftBannerClickListener(GiftBannerPopup popup, GiftBannerInfo bannerInfo){
        this.popup = popup;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public void onClick(View view) {
        // The event is recorded for every tap, even when bannerInfo is null.
        StatisticsUtil.recordEventWithLog("999273");
        if(bannerInfo == null) return;
        // Each handled type returns right away. Whenever the host is not of the needed class (or
        // is null for type 1), nothing happens and the panel stays open.
        switch (bannerInfo.getType()){
            case 1:
                if(popup.host != null) {
                    popup.host.hideFollowButton();
                    popup.dismissPopup();
                }
                return;
            case 2:
                if(popup.host instanceof LiveRoomChatFragment){
                    ((LiveRoomChatFragment)popup.host).openGuardPay();
                    popup.dismissPopup();
                }
                return;
            case 3:
                ActivityInformation info = new ActivityInformation();
                info.setActivity_type(2);
                info.setOpenType(0);
                info.setCurGeneration(0);
                info.setTotalGeneration(0);
                String url = bannerInfo.getJumpUrl();
                // The user's token is added as a query parameter. The separator is chosen from the
                // existing URL, so "page" becomes "page?token=T" and "page?a=1" becomes
                // "page?a=1&token=T". Without a logged-in user, the URL is used unchanged.
                if(AppGlobals.currentUser != null && url != null) {
                    url += (url.contains("?") ? "&" : "?") + "token="+ AppGlobals.currentUser.getToken();
                }
                info.setPosterurl(url);
                ((LiveBannerController.BannerActionListener)popup.host).openActivityPage(info);
                popup.dismissPopup();
                return;
            case 4:
                if(popup.host instanceof LiveRoomChatFragment){
                    ((LiveRoomChatFragment)popup.host).showFollowReminder();
                    StatisticsUtil.recordEventWithLog("999155");
                    popup.dismissPopup();
                }
                return;
            case 5:
                if(popup.host instanceof LiveRoomChatFragment){
                    ((LiveRoomChatFragment)popup.host).showFirstRechargeDialog(true);
                    popup.dismissPopup();
                }
                return;
            case 6:
                if(popup.host instanceof BaseLiveChatFragment){
                    ((BaseLiveChatFragment)popup.host).showActivityDialog();
                    popup.dismissPopup();
                }
                return;
            default:;
        }

        // The fallback path runs only with a non-empty jump URL, an Activity context, room info,
        // and a host that implements BannerActionListener. Because of the first check, url is
        // never null below.
        if(TextUtils.isEmpty(bannerInfo.getJumpUrl())) return;
        if(popup.context == null) return;
        if(!(popup.context instanceof Activity)) return;
        if(popup.roomInfo == null) return;
        if(popup.host == null) return;
        if(!(popup.host instanceof LiveBannerController.BannerActionListener)) return;
        if(bannerInfo != null) {
            // With jump_web_type 1, the token-bearing URL is opened through the host. With
            // jump_web_type 2, the raw URL goes to AdvertiseActivity under the "url" extra. Any
            // other value does nothing.
            if(bannerInfo.getJump_web_type() == 1){
                ActivityInformation info = new ActivityInformation();
                info.setActivity_type(2);
                info.setOpenType(0);
                info.setCurGeneration(0);
                info.setTotalGeneration(0);
                String url = bannerInfo.getJumpUrl();
                if(AppGlobals.currentUser != null) {
                    url += (url.contains("?") ? "&" : "?") + "token="+ AppGlobals.currentUser.getToken();
                }
                info.setPosterurl(url);
                ((LiveBannerController.BannerActionListener)popup.host).openActivityPage(info);
            }else if (bannerInfo.getJump_web_type() == 2) {
                Intent intent = new Intent(popup.context, AdvertiseActivity.class);
                intent.putExtra("url", bannerInfo.getJumpUrl());
                popup.context.startActivity(intent);
            }
        }
    }
}
