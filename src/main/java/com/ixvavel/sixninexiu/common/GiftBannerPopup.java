/*
 * Holds the state for a gift banner shown beside a gift panel popup. At construction it requests
 * last week's ranking data, which GiftWeekResultCallback stores in weekItems. show requests the
 * banner for one gift and passes GiftBannerCallback and GiftWeekCallback, which inflate
 * bannerView, build popupBuilder and show it. The fields are package-private so those callbacks
 * and the click listener read and write them directly.
 */
package com.ixvavel.sixninexiu.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.bean.GiftBannerInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftWeekItem;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.view.GiftWeekView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.ViewPopup;

import java.util.List;

public class GiftBannerPopup {

    RoomInfo roomInfo;
    /**
     * popupWindow is the gift panel, whose showing state decides whether a banner may appear.
     * popupBuilder is the banner popup itself.
     */
    PopupWindow popupWindow;
    View bannerView;
    ViewPopup popupBuilder;
    List<GiftWeekItem> weekItems = null;
    Context context;
    LiveRoomView host;
    View anchorView;
    View parentView;

    public GiftBannerPopup(Context context,
                           LiveRoomView host,
                           RoomInfo roomInfo,
                           PopupWindow popupWindow,
                           View anchor,
                           View parentView) {
        this.context = context;
        this.host = host;
        this.roomInfo = roomInfo;
        this.popupWindow = popupWindow;
        this.anchorView = anchor;
        this.parentView = parentView;
        registerCallbacks();
    }

    /**
     * Matching compares the gift id as a string against each item's gid, so gift 1234 matches an
     * item with gid "1234". A gift id of 0, or no ranking data yet, yields null.
     */
    GiftWeekItem findWeekItem(GiftInfo giftInfo){
        if(giftInfo.getGid() == 0) return null;
        if(weekItems == null || (weekItems.size() ==0)) return null;
        for (GiftWeekItem item : weekItems) {
            if(TextUtils.equals(String.valueOf(giftInfo.getGid()), item.getGid())){
                return item;
            }
        }
        return null;
    }

    /**
     * The request is tagged with GiftBannerPopup.class so release can cancel it. Until it
     * succeeds, weekItems stays null and the week views are hidden.
     */
    private void registerCallbacks(){
        RoomApiHelper.Companion.getInstance().loadLastWeekRobStar(GiftBannerPopup.class,
                new GiftWeekResultCallback(this),
                new GiftErrorCallback(this)
        );
    }

    /**
     * Pending requests are cancelled under both tags used by this class. References are then
     * dropped, so a later show returns early because roomInfo is null.
     */
    public void release(){
        RoomApiHelper.Companion.getInstance().cancelCalls(GiftInfo.class);
        RoomApiHelper.Companion.getInstance().cancelCalls(GiftBannerPopup.class);
        if(popupWindow != null){
            popupWindow.setOnDismissListener(null);
            popupWindow = null;
        }
        if(popupBuilder != null){
            popupBuilder.setOnDismissListener(null);
            popupBuilder = null;
        }
        if(host != null){
            host = null;
        }
        if(roomInfo != null){
            roomInfo = null;
        }
        if(bannerView!= null){
            bannerView = null;
        }
        if(anchorView != null){
            anchorView = null;
        }
        if(parentView != null){
            parentView = null;
        }
    }

    /**
     * This closes the gift panel, not the banner; hidePopup below closes the banner popup.
     */
    public void dismissPopup(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public void show(final GiftInfo giftInfo){
        if(context == null) return;
        if(giftInfo == null) return;
        if(roomInfo == null) return;
        // The request is tagged with GiftInfo.class, which release uses to cancel it. Both
        // callbacks keep the gift so they can drop replies for other gifts.
        RoomApiHelper.Companion.getInstance().
                loadGiftBanner(GiftInfo.class,
                        giftInfo.getGid(),
                        roomInfo.getRid(),
                        new GiftBannerCallback(this,giftInfo),
                        new GiftWeekCallback(this,giftInfo)
                );
    }

    public void bindBannerClick(View bannerIv, GiftBannerInfo bannerInfo){
        bannerIv.setOnClickListener(new GiftBannerClickListener(this,bannerInfo));
    }

    /**
     * The week view is hidden when the gift id is 0, when no ranking data has arrived, or when no
     * item matches. The first matching item fills the view.
     */
    void bindWeekInfo(GiftWeekView weekView,GiftInfo giftInfo){
        if(giftInfo.getGid() == 0){
            ViewFitterUtilKt.setVisibleOrGone(weekView,false);
            return;
        }
        if(weekItems == null || weekItems.size() == 0){
            ViewFitterUtilKt.setVisibleOrGone(weekView,false);
            return;
        }
        for (GiftWeekItem item: weekItems) {
            if(TextUtils.equals(String.valueOf(giftInfo.getGid()), item.getGid())){
                if(weekView !=  null){
                    weekView.setWeekInfo(item);
                }
                return;
            }
        }
        ViewFitterUtilKt.setVisibleOrGone(weekView,false);
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void hidePopup(){
        if(popupBuilder != null){
            if(popupBuilder.isShowing()){
                popupBuilder.dismiss();
            }
        }
    }
}
