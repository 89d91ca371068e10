/*
 * Handles a gift banner reply for one gift. It first checks that the reply still belongs to that
 * gift and that the gift panel popup is still showing. It then fills the shared bannerView in
 * GiftBannerPopup according to the banner's show type, builds the ViewPopup once, and shows it
 * anchored to the bottom end of the parent view. State is shared with GiftBannerPopup and
 * GiftWeekCallback through package-private fields, so whichever callback runs first inflates
 * bannerView and builds popupBuilder, and later calls reuse them.
 */
package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftBannerInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.GiftWeekView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.ViewPopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class GiftBannerCallback implements Function2<GiftBannerInfo, Integer,Unit> {
    final GiftBannerPopup popup;
    final GiftInfo giftInfo;
    GiftBannerCallback(GiftBannerPopup popup, GiftInfo giftInfo){
        this.popup = popup;
        this.giftInfo = giftInfo;
    }
    @Override
    public Unit invoke(GiftBannerInfo giftBannerInfo, Integer integer) {
        try {
            // A reply whose gift id differs from this callback's gift is dropped, so a late reply
            // for an earlier gift cannot overwrite the banner. Nothing is shown unless the gift
            // panel is still open.
            if(giftInfo == null) return null;
            if(giftInfo.getGid() != integer) return null;
            if(popup.popupWindow == null) return null;
            if(!popup.popupWindow.isShowing()) return null;
            if(giftBannerInfo == null) return null;
            if(popup.context == null) return null;

            // A show type of 0 or less skips building entirely. The popup is then shown only if an
            // earlier call already built popupBuilder. Positive types other than 1 to 3 keep the
            // current layout visibilities but still build the popup.
            if(giftBannerInfo.getShowType() > 0){
                if(popup.bannerView == null) {
                    popup.bannerView = LayoutInflater.from(popup.context).inflate(R.layout.popup_confession_layout,null);
                }

                ConstraintLayout normalBannerLayout = popup.bannerView.findViewById(R.id.gift_right_banner_layout);
                ConstraintLayout inMileageLayout = popup.bannerView.findViewById(R.id.gift_top_banner_layout);
                ConstraintLayout normalBannerTopLayout = popup.bannerView.findViewById(R.id.gift_desc_banner_layout);
                switch (giftBannerInfo.getShowType()) {
                    case 1:
                        ViewFitterUtilKt.setVisibleOrGone(normalBannerLayout, false);
                        ViewFitterUtilKt.setVisibleOrGone(inMileageLayout,true);
                        ViewFitterUtilKt.setVisibleOrGone(normalBannerTopLayout,false);
                        ImageView bannerImageViewTop = popup.bannerView.findViewById(R.id.gift_top_banner_iv);
                        GiftWeekView topWeekView = popup.bannerView.findViewById(R.id.gift_top_week_view);
                        ImageLoader.loadUrlWithTag(popup.context,giftBannerInfo.getBannerUrl(), bannerImageViewTop);
                        popup.bindWeekInfo(topWeekView,giftInfo);
                        // The root view's listener is cleared because type 3 binds the click on
                        // the whole bannerView. Since the view is reused, a root listener left
                        // from an earlier type 3 banner would otherwise still fire.
                        popup.bannerView.setOnClickListener(null);
                        popup.bindBannerClick(bannerImageViewTop,giftBannerInfo);
                        break;
                    case 2:
                        ViewFitterUtilKt.setVisibleOrGone(normalBannerLayout, true);
                        ViewFitterUtilKt.setVisibleOrGone(inMileageLayout,false);
                        ViewFitterUtilKt.setVisibleOrGone(normalBannerTopLayout,false);
                        ImageView bannerImageView = popup.bannerView.findViewById(R.id.gift_right_banner_iv);
                        GiftWeekView weekView = popup.bannerView.findViewById(R.id.gift_right_week_view);
                        ImageLoader.loadUrlWithTag(popup.context,giftBannerInfo.getBannerUrl(), bannerImageView);
                        popup.bindWeekInfo(weekView,giftInfo);
                        popup.bannerView.setOnClickListener(null);
                        popup.bindBannerClick(bannerImageView,giftBannerInfo);
                        break;
                    case 3:
                        ViewFitterUtilKt.setVisibleOrGone(normalBannerLayout, false);
                        ViewFitterUtilKt.setVisibleOrGone(inMileageLayout,false);
                        ViewFitterUtilKt.setVisibleOrGone(normalBannerTopLayout,true);
                        TextView nameTv = popup.bannerView.findViewById(R.id.gift_name_banner_tv);
                        TextView descTv = popup.bannerView.findViewById(R.id.gift_desc_banner_tv);
                        GiftWeekView descWeekView = popup.bannerView.findViewById(R.id.gift_desc_week_view);
                        nameTv.setText( "【" + giftBannerInfo.getTitle() + "】");
                        // Discounted gifts (is_discount equal to 1) show the banner's description;
                        // all other gifts show their own gift description.
                        if ( giftInfo.getIs_discount() == 1) {
                            descTv.setText(giftBannerInfo.getDesc());
                        } else {
                            descTv.setText(giftInfo.getGift_description());
                        }
                        popup.bindWeekInfo(descWeekView,giftInfo);
                        popup.bindBannerClick(popup.bannerView,giftBannerInfo);
                        break;
                    default:
                }

                // The builder is created only once, with whatever bannerView exists at that
                // moment. This works because bannerView is inflated only while null, so later
                // calls edit the same view that the popup already holds.
                if(popup.popupBuilder == null){
                    popup.popupBuilder =new ViewPopup.Builder(popup.context)
                            .setContentView(popup.bannerView)
                            .setFocusable(false)
                            .setOutsideTouchable(false)
                            .setAnimationStyle(R.style.rightInAnimation)
                            .setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                            .build();
                }
            }

            // The Activity check is needed because the navigation bar height is read from an
            // Activity. An already showing banner has just been updated in place, so it is not
            // shown a second time.
            if(!(popup.context instanceof Activity)) return null;
            if(popup.popupBuilder == null) return null;
            if(popup.popupBuilder.isShowing()) return null;

            // The vertical offset is the navigation bar height plus the anchor's height. For
            // example, a 96 px bar and a 120 px anchor give an offset of 216 px.
            int barHeight = ViewFitterUtilKt.getNavigationBarHeight((Activity) popup.context, false);

            if(popup.anchorView != null){
                popup.popupBuilder.showAtLocation(popup.parentView,
                        Gravity.END|Gravity.BOTTOM,
                        0,
                        barHeight+popup.anchorView.getHeight());
            }

            return null;
        }catch (Exception e){
            return null;
        }
    }
}
