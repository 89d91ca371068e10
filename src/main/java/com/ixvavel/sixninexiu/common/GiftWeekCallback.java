/*
 * Shows a gift's weekly ranking on its own in the banner popup. Given a gift id, it checks that
 * the id still matches this callback's gift and that the gift panel is showing, then looks the
 * gift up in the popup's weekItems. If found, it shows the top layout with only the week view
 * filled in. It shares bannerView and popupBuilder with GiftBannerCallback, so whichever runs
 * first creates them and the other reuses them.
 */
package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftWeekItem;
import com.ixvavel.sixninexiu.view.GiftWeekView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.ViewPopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class GiftWeekCallback implements Function1<Integer,Unit> {
    final GiftBannerPopup popup;
    final GiftInfo giftInfo;
    GiftWeekCallback(GiftBannerPopup popup, GiftInfo giftInfo){
        this.popup = popup;
        this.giftInfo = giftInfo;
    }
    @Override
    public Unit invoke(Integer integer) {
        if(giftInfo == null) return null;
        if(giftInfo.getGid() != integer) return null;
        if(popup.popupWindow == null) return null;
        if(!popup.popupWindow.isShowing()) return null;
        final GiftWeekItem weekData = popup.findWeekItem(giftInfo);
        // A gift with id 0, no ranking data, or no matching item ends here, leaving the banner
        // untouched.
        if(weekData == null) return null;

        if(popup.bannerView == null) {
            popup.bannerView = LayoutInflater.from(popup.context).inflate(R.layout.popup_confession_layout, null);
        }

        ConstraintLayout normalBannerLayout = popup.bannerView.findViewById(R.id.gift_right_banner_layout);
        ConstraintLayout inMileageLayout = popup.bannerView.findViewById(R.id.gift_top_banner_layout);
        ConstraintLayout normalBannerTopLayout = popup.bannerView.findViewById(R.id.gift_desc_banner_layout);

        ViewFitterUtilKt.setVisibleOrGone(normalBannerLayout, false);
        ViewFitterUtilKt.setVisibleOrGone(inMileageLayout,true);
        ViewFitterUtilKt.setVisibleOrGone(normalBannerTopLayout,false);
        ImageView bannerImageViewTop = popup.bannerView.findViewById(R.id.gift_top_banner_iv);
        // The top banner image is hidden because this path has no banner picture, only the
        // ranking.
        ViewFitterUtilKt.setVisibleOrGone(bannerImageViewTop,false);
        GiftWeekView topWeekView = popup.bannerView.findViewById(R.id.gift_top_week_view);
        topWeekView.setWeekInfo(weekData);

        // The builder is made once around the current bannerView. Because bannerView is never
        // replaced once set, later edits appear in the same popup.
        if(popup.popupBuilder == null){
            popup.popupBuilder =new ViewPopup.Builder(popup.context)
                    .setContentView(popup.bannerView)
                    .setFocusable(false)
                    .setOutsideTouchable(false)
                    .setAnimationStyle(R.style.rightInAnimation)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build();
        }

        if(!(popup.context instanceof Activity)) return null;
        if(popup.popupBuilder == null) return null;
        if(popup.popupBuilder.isShowing()) return null;

        int barHeight = ViewFitterUtilKt.getNavigationBarHeight((Activity) popup.context, false);

        // The offset is the navigation bar height plus the anchor's height, for example 96 + 120 =
        // 216 px. Without an anchor, nothing is shown.
        if(popup.anchorView != null){
            popup.popupBuilder.showAtLocation(popup.parentView,
                    Gravity.END|Gravity.BOTTOM,
                    0,
                    barHeight+popup.anchorView.getHeight());
        }
        return null;
    }
}
