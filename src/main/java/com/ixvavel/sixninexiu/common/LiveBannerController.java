/*
 * Builds and maintains the ordered list of banner items for a live room's BannerView, and turns
 * clicks on them into dialogs, web pages or activity launches. setupBanners must run first: it
 * stores the view, rebuilds the list from the current user and the room info, and starts
 * auto-scroll. The load, add, update and remove methods then change the same LinkedList and call
 * refresh on the view, and most do nothing while the view is null. Network loaders go through
 * RoomApiHelper and apply their results in callbacks. Clicks go through onBannerClicked, which
 * dispatches on item type. release drops the dialogs, the view and the list.
 */
package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.UserReturnPayActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.FoolFestivalRankBaseBean;
import com.ixvavel.sixninexiu.bean.FoolFestivalRankChangeBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.FirstRechargeManager;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.game.MySharedPrefs;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.UserReturnHelper;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.banner.live.BannerData;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewGetDialog;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LiveBannerController - Manages the banner carousel of a live room
 */
public class LiveBannerController {

    // State tracking
    private BannerData currentBanner;
    /**
     * Created anew on every reward-dialog request in showFirstRechargeDialog, replacing any
     * previous instance.
     */
    public FirstRechargeNewGetDialog firstRechargeGetDialog;
    /**
     * Created lazily once, then reused for both guests and day-0 users; released and cleared in
     * release.
     */
    private FirstRechargeNewDialog firstRechargeDialog;

    // Dependencies
    private BannerView bannerView;
    /**
     * Context for dialogs and started activities; release does not clear it.
     */
    private Activity activity;
    /**
     * Click positions are used as indexes into this list, so its order must stay in step with what
     * the view shows after each refresh.
     */
    private LinkedList<BannerItem> bannerItems = new LinkedList<>();
    /**
     * Created on the first one-bag click, reused for later clicks, and released in release.
     */
    FirstRechargeManager gameLauncher;

    // Callbacks for banner actions
    public interface BannerActionListener {
        /**
         * Called when an action needs a logged-in user: ten-billion clicks and red-packet requests
         * without a current user, and one-bag clicks when appSettings reports no login.
         */
        void onLoginRequired();

        /**
         * Only called from loadTenBillionBanner, just before it requests the red packet
         * automatically.
         */
        void onFeatureRequested();

        /**
         * Receives either the ActivityInformation built for a fixed page or a server activity item
         * whose newOpenType is 0.
         */
        void openActivityPage(ActivityInformation info);
    }

    /**
     * Optional; every call site checks for null, so without a listener these actions are dropped.
     */
    private BannerActionListener listener;

    public LiveBannerController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set up banner view and initialize with room data
     *
     * @param info         Room information
     * @param footerView   Footer view for first recharge call-to-action
     * @param banneredView The BannerView instance
     */
    public void setupBanners(RoomInfo info, MBLiveRoomFooterView footerView, BannerView banneredView) {
        // Stored before the null check, so passing a null view leaves the controller without a
        // view and most later calls become no-ops.
        this.bannerView = banneredView;

        if (this.bannerView == null || info == null) {
            return;
        }

        // Clearing makes a repeated setup rebuild the list instead of appending duplicates.
        bannerItems.clear();

        // 1. First recharge user banner
        String uidKey = "";
        // For a logged-in user, uidKey is replaced by the value stored under the uid, which is
        // compared with today's date below; for guests it stays empty.
        if (AppGlobals.currentUser != null) {
            uidKey = "" + AppGlobals.currentUser.getUid();
            uidKey = MySharedPrefs.read(AppGlobals.appContext, uidKey, "ChargeGuideHitData");
        }

        // Guests always get the first recharge banner
        boolean shouldShowFirstRecharge = AppGlobals.currentUser == null;
        // A logged-in user qualifies when all of these hold: never charged, or has a new-recharge
        // record with recharge_day > 0; is_old_user is 0; the guide is not already recorded for
        // today, or forceShowChargeGuide is set; and the room rid is not 99003. Example: isCharge
        // 1, recharge_day 2, is_old_user 0, and a stored value that differs from today, in any
        // other room, gives true.
        if (AppGlobals.currentUser != null) {
            // Check if user is eligible for first recharge
            if ((AppGlobals.currentUser.getIsCharge() == 0 ||
                    (AppGlobals.currentUser.getNewRecharge() != null &&
                            AppGlobals.currentUser.getNewRecharge().getRecharge_day() > 0)) &&
                    AppGlobals.currentUser.getIs_old_user() == 0) {

                // Check if already shown today
                if (!DialogUtils.getTodayDate3().equals(uidKey) || ZalvoTiaApplication.forceShowChargeGuide) {
                    // This room id never gets the banner, even for an eligible user.
                    if (info.getRid() != 99003) {
                        shouldShowFirstRecharge = true;
                    }
                }
            }
        }

        if (shouldShowFirstRecharge) {
            bannerItems.add(new BannerData(BannerData.TYPE_FIRST_RECHARGE, 0L));
        } else {
            // Hide first recharge badge if not eligible
            if (footerView != null) {
                // Without the banner, the footer's first-recharge views are reset.
                footerView.resetFirstRechargeViews();
            }
        }

        // 2. Old user return banner
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_old_user() > 0) {
            // Any positive is_old_user adds the return banner. Such users never pass the
            // is_old_user == 0 test above, so this banner and the first-recharge one exclude each
            // other for logged-in users.
            bannerItems.add(new BannerData(BannerData.TYPE_BACK_TO_USERS, 0L));
        }

        // 3. One-bag banner
        if (AppGlobals.currentUser == null || (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsOneBag() == 1)) {
            bannerItems.add(new BannerData(BannerData.TYPE_FIRST_RECHARGE_ALT, 0L));
        }

        // 4. Add activity banners
        if (info.getActivity() != null) {
            // Server activity items come last, so the built-in order is first recharge, return,
            // one-bag, then activities.
            bannerItems.addAll(info.getActivity());
        }

        // Show/hide banner view
        if (bannerItems.size() > 0 && info.getRoomType() != 8) {
            this.bannerView.setVisibility(View.VISIBLE);
        } else {
            this.bannerView.setVisibility(View.GONE);
        }

        // Configure banner view
        this.bannerView.setData(bannerItems);
        this.bannerView.buildIndicators(R.drawable.select, R.drawable.default_select);
        // Auto-scroll is started with an interval argument of 5000 on each setup.
        this.bannerView.startAutoScroll(5000);

        // Set click listener
        this.bannerView.setOnItemClickLinstener((position, view) -> {
            // The lambda captures this call's info, so every later click uses the room info from
            // the most recent setup.
            onBannerClicked(position, view, info);
        });
    }

    /**
     * Load ten-billion subsidy activity banner
     *
     * @param info Room information
     */
    public void loadTenBillionBanner(RoomInfo info) {
        // Skips missing info, rooms 999 and 666, and rooms whose ten_billion_act_2021 flag is not
        // 1.
        if (info == null || info.getRid() == 999 || info.getRid() == 666 ||
                info.getTen_billion_act_2021() != 1) {
            return;
        }

        RoomApiHelper.Companion.getInstance().loadNewUser100YiBanner(LiveRoomFragment.class, info.getRoomId(), (new100YiData, msg) -> {
            try {
                // The callback can arrive after release has cleared the view.
                if (bannerItems == null || bannerView == null) {
                    return null;
                }

                // The previous ten-billion banner is always removed first, so repeated loads keep
                // at most one. loadRedPacketBanner also calls back into this method.
                if (currentBanner != null && bannerItems.contains(currentBanner)) {
                    bannerItems.remove(currentBanner);
                }

                // A missing payload or status 0 leaves the banner removed.
                if (new100YiData != null && new100YiData.getData() != null &&
                        new100YiData.getData().getStatus() != 0) {

                    // The event is recorded only while getUserTodayEnterRoom() returns 1, and the
                    // setter is called right after recording it.
                    if (AppGlobals.currentUser != null &&
                            ConfigPrefs.getInstance().getUserTodayEnterRoom() == 1) {
                        StatisticsUtil.recordEventWithLog("999197");
                        ConfigPrefs.getInstance().setUserTodayEnterRoom();
                    }

                    currentBanner = new BannerData(BannerData.TYPE_NEW_USER_100YI,
                            new100YiData.getData());
                    // Placed at the front of the carousel.
                    bannerItems.addFirst(currentBanner);

                    // Auto-show red packet if logged in and status is 1
                    if (AppGlobals.currentUser != null && currentBanner.getNewUserBanner() != null &&
                            currentBanner.getNewUserBanner().getStatus() == 1) {
                        if (listener != null) {
                            listener.onFeatureRequested();
                        }
                        loadRedPacketBanner(info, currentBanner.getNewUserBanner().getBag_type(), 1);
                    }
                }

                // The empty catch below swallows any exception, so a failure partway through can
                // leave the list changed without a refresh.
                bannerView.refresh();
            } catch (Exception e) {
            }
            return null;
        });
    }

    /**
     * Load star wish banner
     *
     * @param info Room information
     */
    public void loadStarWishBanner(RoomInfo info) {
        // Only rooms whose is_star_wish flag is 1 load this banner.
        if (info == null || info.getIs_star_wish() != 1) {
            return;
        }

        // Pre-load resources
        SvgaResourceManager.Companion.getInstance().initSvgaFile(
                DomainConfigManager.companion.getInstance().toResourceUrl("https://img.img.showroom.example/resource/mobile/activity/xingyuan2022/"),
                "wish_bind_box.svga");
        // Both SVGA files are preloaded from the same resource directory before the icon request
        // is sent.
        SvgaResourceManager.Companion.getInstance().initSvgaFile(
                DomainConfigManager.companion.getInstance().toResourceUrl("https://img.img.showroom.example/resource/mobile/activity/xingyuan2022/"),
                "wish_bind_boss_box.svga");

        RoomApiHelper.Companion.getInstance().loadStarWishIcon(LiveRoomFragment.class, info.getRoomId(), (data, msg) -> {
            // Room type is read from the captured info when the response arrives and decides the
            // audio-room flag.
            addStarWishBanner(data, info.getRoomType());
            return null;
        });
    }

    /**
     * Load talent card countdown if user has active card
     *
     * @param artistuid Anchor user ID
     * @param roomType  Current room type
     * @param showFlag  Whether to actually show (0=yes, other=no)
     */
    public void loadCardCountdown(String artistuid, int roomType, int showFlag) {
        // Skips rooms without a view and room types 8, 18 and 19.
        if (bannerView == null || roomType == 8 || roomType == 19 || roomType == 18) {
            return;
        }

        // The callback receives the raw response string; only code 200 is read further.
        RoomApiHelper.Companion.getInstance().loadCardHaveTime( LiveRoomFragment.class, artistuid, (msg, result) -> {
            try {
                JSONObject j = new JSONObject(result);

                if (j.optInt("code") == 200) {
                    JSONObject data2 = j.optJSONObject("data");
                    Long cardtime = data2.optLong("time");
                    int card_type = data2.optInt("card_type");

                    // A tip is added only for a positive remaining time and a showFlag of 0.
                    if (cardtime > 0 && showFlag == 0) {
                        addContentTalentTip(card_type, cardtime, data2.optString("card_text"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Refresh banner view display
     */
    public void refreshBanners() {
        // Refreshes only when there is at least one item and a view.
        if (bannerItems != null && bannerView != null && bannerItems.size() > 0) {
            bannerView.refresh();
        }
    }

    /**
     * Remove all banners of a specific sub-type
     *
     * @param subType banner sub-type to remove
     */
    public void removeBannerBySubType(String subType) {
        if (bannerItems != null && bannerView != null && bannerItems.size() > 0) {
            Iterator<BannerItem> itor = bannerItems.iterator();
            while (itor.hasNext()) {
                BannerItem item = itor.next();
                // Only ActivityInformation items are compared by sub-type; built-in BannerData
                // items are never removed here.
                if (item != null && item instanceof ActivityInformation &&
                        TextUtils.equals(((ActivityInformation) item).getSubType(), subType)) {
                    itor.remove();

                    // The view is hidden as soon as the last item goes.
                    if (bannerItems.size() == 0) {
                        bannerView.setVisibility(View.GONE);
                    }
                }
            }
            // One refresh after the whole pass, even when nothing matched.
            bannerView.refresh();
        }
    }

    /**
     * Remove banner by type
     *
     * @param bannerType banner type to remove
     */
    public void removeBannerByType(int bannerType) {
        if (bannerItems != null && bannerView != null && bannerItems.size() > 0) {
            Iterator<BannerItem> itor = bannerItems.iterator();
            while (itor.hasNext()) {
                BannerItem item = itor.next();
                // Removes every item of that type, refreshing after each removal.
                if (item.getType() == bannerType) {
                    itor.remove();
                    if (bannerItems.size() == 0) {
                        bannerView.setVisibility(View.GONE);
                    }
                    bannerView.refresh();
                }
            }
        }
    }

    /**
     * Update activity banner info (for live message updates)
     *
     * @param msg Chat message with activity data
     */
    public void updateActivityBanner(ChatMessage msg) {
        if (bannerView == null) {
            return;
        }

        // The view is made visible even when no item matches the message.
        bannerView.setVisibility(View.VISIBLE);

        for (BannerItem item : bannerItems) {
            // Items of type -1 are treated as ActivityInformation by this cast.
            if (item.getType() == -1) {
                ActivityInformation radio = (ActivityInformation) item;
                // Matching is by id; the poster, generation and open-type fields are then copied
                // from the message.
                if (radio.getId() == msg.getId()) {
                    radio.setId(msg.getId());
                    radio.setActivity_type(msg.getActivity_type());
                    radio.setCurGeneration(msg.getCurGeneration());
                    radio.setOpenType(msg.getOpenType());
                    radio.setPosterbg(msg.getPosterbg());
                    radio.setPosterurl(msg.getPosterurl());
                    radio.setTotalGeneration(msg.getTotalGeneration());
                    bannerView.refresh();
                }
            }
        }
    }

    /**
     * Show the first recharge dialog, or the first recharge reward dialog for users past day 0
     */
    public void showFirstRechargeDialog(RoomInfo info) {
        // Recorded on every call, before any check.
        StatisticsUtil.recordEventWithLog("95111");

        try {
            if (activity == null) {
                return;
            }

            // For guests the shared dialog is reused, and the event is recorded only when it is
            // actually shown.
            if (AppGlobals.currentUser == null) {
                if (firstRechargeDialog == null) {
                    firstRechargeDialog = new FirstRechargeNewDialog(activity, info,true, () -> null);
                }

                if (!firstRechargeDialog.isShowing()) {
                    firstRechargeDialog.show();
                    StatisticsUtil.recordEventWithLog("999164");
                }
            } else {
                // A logged-in user without a new-recharge record gets no dialog.
                if (AppGlobals.currentUser.getNewRecharge() != null) {
                    // On day 0 the same dialog is used as for guests, but the event is recorded
                    // even if the dialog was already showing.
                    if (AppGlobals.currentUser.getNewRecharge().getRecharge_day() == 0) {
                        if (firstRechargeDialog == null) {
                            firstRechargeDialog = new FirstRechargeNewDialog(activity,info,true, () -> null);
                        }
                        if (!firstRechargeDialog.isShowing()) {
                            firstRechargeDialog.show();
                        }
                        StatisticsUtil.recordEventWithLog("999164");
                    } else {
                        // Past day 0, the game list is fetched and the reward dialog is built from
                        // its data.
                        RoomApiHelper.Companion.getInstance().loadNewGameList(com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment.class, result -> {
                            if (activity == null || result == null ||
                                    result.getData() == null || info == null) {
                                return null;
                            }
                            firstRechargeGetDialog = new FirstRechargeNewGetDialog(activity,
                                    result.getData(), info);
                            if (firstRechargeGetDialog != null && !firstRechargeGetDialog.isShowing()) {
                                firstRechargeGetDialog.show();
                            }
                            // Day 2 and day 3 each record their own event, but only when
                            // can_draw_gift is 1.
                            if(result.getData().getCan_draw_gift() == 1){
                                if(result.getData().getDay()==2){
                                    StatisticsUtil.recordEventWithLog("999276");
                                }else  if(result.getData().getDay()==3){
                                    StatisticsUtil.recordEventWithLog("999277");
                                }
                            }
                            return null;
                        });
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Add talent card tip banner
     *
     * @param type Card type (1=singing, 2=dancing, 3=game)
     * @param time Remaining time
     * @param text Custom text
     */
    public void addContentTalentTip(int type, Long time, String text) {
        if (bannerView == null) {
            return;
        }

        bannerView.setVisibility(View.VISIBLE);
        BannerData banner = null;
        String defaultText = "";

        // Types 1, 2 and 3 pick a default tip; any other type leaves the default empty.
        if (type == 1) {
            defaultText = AppGlobals.appContext.getResources().getString(R.string.contenttalent_singtip);
        } else if (type == 2) {
            defaultText = AppGlobals.appContext.getResources().getString(R.string.contenttalent_dancetip);
        } else if (type == 3) {
            defaultText = AppGlobals.appContext.getResources().getString(R.string.contenttalent_gametip);
        }

        // Type 3 carries the remaining time, and clicks on it do nothing.
        banner = new BannerData(3, time);
        // Text from the server wins whenever it is non-empty.
        banner.setText(!TextUtils.isEmpty(text) ? text : defaultText);

        // For old users the tip goes to index 1, keeping the current first item in front; e.g.
        // [return, activity] becomes [return, tip, activity]. Otherwise it goes to the front.
        if (AppGlobals.currentUser != null &&
                AppGlobals.currentUser.getIs_old_user() > 0 &&
                bannerItems.size() > 0) {
            bannerItems.add(1, banner);
        } else {
            bannerItems.addFirst(banner);
        }
        bannerView.refresh();
    }

    /**
     * Add fool festival ranking banner
     *
     * @param bean Ranking data
     */
    public void addFoolFestivalBanner(FoolFestivalRankBaseBean bean) {
        if (bean == null || bannerView == null) {
            return;
        }

        // Uses the same placement rule as addContentTalentTip.
        ViewFitterUtilKt.setVisibleOrGone(bannerView, true);
        BannerData rankData = new BannerData(BannerData.TYPE_FOOL_FESTIVAL);
        rankData.setFoolRankData(bean.getData());

        if (AppGlobals.currentUser != null &&
                AppGlobals.currentUser.getIs_old_user() > 0 &&
                bannerItems.size() > 0) {
            bannerItems.add(1, rankData);
        } else {
            bannerItems.addFirst(rankData);
        }
        bannerView.refresh();
    }
    public void addStarWishBanner(StarWishBannerBean bean, int roomtype) {
        if(bean == null) return;
        BannerData rankData = new BannerData(BannerData.TYPE_STAR_WISH);
        // Room types 18 and 19 mark the data as an audio room. This flag is written into the bean
        // even when no view exists to add it to.
        if(roomtype == 18 || roomtype == 19){
            bean.getData().setIsAudioRoom(1);
        }else{
            bean.getData().setIsAudioRoom(0);
        }
        rankData.setStarWishData(bean.getData());
        // Star wish banners are appended at the end of the carousel.
        if(bannerItems!=null && bannerView!=null){
            bannerItems.add(rankData);
            bannerView.refresh();
        }
    }

    /**
     * Update star wish banner data
     */
    public void updateStarWishBanner(StarWishBannerBean.DataBean data) {
        if (data == null || bannerItems == null || bannerView == null || bannerItems.size() <= 0) {
            return;
        }
        // Only the first star wish item is updated.
        for (BannerItem item : bannerItems) {
            if (item != null && item.getType() == BannerData.TYPE_STAR_WISH &&
                    item instanceof BannerData) {
                ((BannerData)item).setStarWishData(data);
                break;
            }
        }
        // Refreshes even when no star wish item was found.
        bannerView.refresh();
    }
    /**
     * Update fool festival ranking data
     *
     * @param bean Update ranking data
     */
    public void updateFoolFestivalBanner(FoolFestivalRankChangeBean bean) {
        if (bean == null || bannerItems == null || bannerView == null ||
                bannerItems.size() <= 0) {
            return;
        }

        // Only the first fool festival item gets the new ranking data.
        for (BannerItem item : bannerItems) {
            if (item != null && item.getType() == BannerData.TYPE_FOOL_FESTIVAL &&
                    item instanceof BannerData) {
                ((BannerData)item).setFoolRankData(bean);
                break;
            }
        }

        bannerView.refresh();
    }

    /**
     * Release resources
     */
    public void release() {
        if (firstRechargeDialog != null) {
            firstRechargeDialog.release();
            firstRechargeDialog = null;
        }
        if (bannerView != null) {
            bannerView.releaseResources();
            // With the view nulled, most later calls do nothing. The listener and currentBanner
            // are kept.
            bannerView = null;
        }

        if(gameLauncher!=null){
            gameLauncher.release();
        }
        bannerItems.clear();
    }

    /**
     * Handle banner click events
     */
    void onBannerClicked(int position, View view, RoomInfo info) {
        // The view's position is used directly as an index into bannerItems.
        BannerItem item = bannerItems.get(position);

        if (item.getType() == BannerData.TYPE_BACK_TO_USERS) {
            // Old user return event handling
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_old_user() == 1) {
                DialogUtils.checkAndShowGuide(activity);
            } else {
                ActivityInformation activityInfo = new ActivityInformation();
                activityInfo.setActivity_name("回归奖励");
                activityInfo.setActivity_type(2);
                activityInfo.setOpenType(0);
                activityInfo.setCurGeneration(0);
                activityInfo.setTotalGeneration(0);

                String url = "https://www.showroom.example/mobileapp/mobile2020_olduser/room";
                if (AppGlobals.currentUser != null) {
                    url += "?token=" + AppGlobals.currentUser.getToken();
                }
                activityInfo.setPosterurl(url);

                if (listener != null) {
                    listener.openActivityPage(activityInfo);
                }
            }
        } else if (item.getType() == BannerData.TYPE_FIRST_RECHARGE) {
            // First recharge event handling
            if (CommonUtil.isQuickClick()) return;

            // Marked as checked before the dialog is attempted, even when info is null.
            NewUserGuideState.INSTANCE.setChargeChecked(true);

            // Show first recharge dialog
            if (info != null) {
                showFirstRechargeDialog(info);
            }
        } else if (item.getType() == 3) {
            // Talent card banner: no click action
        } else if (item.getType() == BannerData.TYPE_NEW_USER_100YI) {
            // Ten billion subsidy event
            if (AppGlobals.currentUser == null) {
                if (listener != null) {
                    listener.onLoginRequired();
                }
                return;
            }

            // Ten-billion items are always created as BannerData, so this cast holds for this
            // type.
            BannerData newBannerData = (BannerData) item;
            // Statuses 1 and 2 request the red packet with that status. Any other status opens the
            // task page with status 0 and an empty bag type.
            switch (newBannerData.getNewUserBanner().getStatus()) {
                case 1:
                    loadRedPacketBanner(info, newBannerData.getNewUserBanner().getBag_type(), 1);
                    break;
                case 2:
                    loadRedPacketBanner(info, newBannerData.getNewUserBanner().getBag_type(), 2);
                    break;
                default:
                    String url = "https://www.showroom.example/activity/ac2021/butieNew/task.html?";
                    openGameWebPage(info, DomainConfigManager.companion.getInstance().resolveUrl(url), "百亿补贴任务", 1, 0, "");
                    break;
            }
        } else if (item.getType() == BannerData.TYPE_FIRST_RECHARGE_ALT) {
            // One bag event
            if (CommonUtil.isQuickClick()) return;

            // The login check here uses appSettings, not currentUser.
            if (!ZalvoTiaApplication.appSettings.isLoggedIn()) {
                if (listener != null) {
                    listener.onLoginRequired();
                }
            } else {
                NewUserGuideState.INSTANCE.setOneBagChecked(true);
                StatisticsUtil.recordEventWithLog("999155");

                // A single launcher instance is reused across clicks.
                if (gameLauncher == null) {
                    gameLauncher = new FirstRechargeManager();
                }
                AppGlobals.navBarHeight += 1;

                gameLauncher.showFirstRecharge(activity, info.getRoomId(), true);
            }
        }else if (item.getType() == BannerData.TYPE_FOOL_FESTIVAL) {

            // Opens the fool festival page through the listener, with the token appended when
            // logged in.
            ActivityInformation obj = new ActivityInformation();
            obj.setActivity_type(2);
            obj.setOpenType(0);
            obj.setNewOpenType(0);
            obj.setCurGeneration(0);
            obj.setTotalGeneration(0);
            String url = "https://www.showroom.example/activity/ac2022/foolFestival/live.html";
            if (AppGlobals.currentUser != null) {
                url += "?token=" + AppGlobals.currentUser.getToken();
            }
            obj.setPosterurl(url);
            if (listener != null) {
                listener.openActivityPage(obj);
            }
        }else if (item.getType() == BannerData.TYPE_STAR_WISH) {
            // Opens the star wish page through the listener, with the token appended when logged
            // in.
            ActivityInformation obj = new ActivityInformation();
            obj.setActivity_type(2);
            obj.setOpenType(0);
            obj.setNewOpenType(0);
            obj.setCurGeneration(0);
            obj.setTotalGeneration(0);
            String url = "https://www.showroom.example/activity/ac2022/2022StarWish/live.html";
            if (AppGlobals.currentUser != null) {
                url += "?token=" + AppGlobals.currentUser.getToken();
            }
            obj.setPosterurl(url);
            if (listener != null) {
                listener.openActivityPage(obj);
            }
        } else {
            // Generic activity event handling
            if (CommonUtil.isQuickClick()) return;

            if (item == null || !(item instanceof ActivityInformation)) {
                return;
            }

            ActivityInformation obj = (ActivityInformation) item;
            if (obj == null) return;

            // Handle different open types
            int newOpenType = obj.getNewOpenType();
            // newOpenType 0 goes to the listener, unless the item is an old-user offer. Those open
            // the return-pay page, or show a toast once getOldUserFlag is true.
            if (newOpenType == 0) {
                // Open via listener, or the return-pay page for old users
                if (obj.getOld_user() == 1) {
                    if (!UserReturnHelper.INSTANCE.getOldUserFlag()) {
                        UserReturnPayActivity.Companion.startActivity(activity);
                    } else {
                        ToastUtils.showToastMessage("当前活动已过期");
                    }
                } else {
                    if (listener != null) {
                        listener.openActivityPage(obj);
                    }
                }
            } else if (newOpenType == 1) {
                // Open in AdvertiseActivity
                Intent intent = new Intent(activity, AdvertiseActivity.class);
                intent.putExtra("url", obj.getPosterurl());
                activity.startActivity(intent);
            } else if (newOpenType == 3) {
                // Direct room jump
                if (!TextUtils.isEmpty(obj.getRid())) {
                    String rid = obj.getRid();
                    DialogUtils.enterRoomWithInfo(activity, 0, rid, 0, "");
                }
            }
        }
    }

    public void loadRedPacketBanner(RoomInfo info, String bag_type, int status) {
        // Guests are routed to login, even from the automatic call in loadTenBillionBanner.
        if (AppGlobals.currentUser == null) {
            if (listener != null) {
                listener.onLoginRequired();
            }
            return;
        }

        if (info == null) {
            return;
        }

        // The server is told about the bag click; the page opens only after it responds.
        RoomApiHelper.Companion.getInstance().clickBag( LiveRoomFragment.class,
                info.getRoomId(), status, bag_type, (clickBag, msg) -> {
                    // The response is ignored if the activity is gone or no data came back.
                    if (activity != null && !activity.isFinishing() && clickBag != null) {
                        // The page uses currentBanner's status and bag type, not the status
                        // argument. It opens only while a ten-billion banner is held.
                        if (currentBanner != null && currentBanner.getNewUserBanner() != null) {
                            String url = "https://www.showroom.example/activity/ac2021/butieNew/hongbaoyu.html?";
                            openGameWebView(info, DomainConfigManager.companion.getInstance().resolveUrl(url), "红包雨", 2,
                                    currentBanner.getNewUserBanner().getStatus(), currentBanner.getNewUserBanner().getBag_type(),
                                    new Gson().toJson(clickBag));
                            StatisticsUtil.recordEventWithLog("999199");
                            if (AppGlobals.currentUser != null &&
                                    ConfigPrefs.getInstance().getUserTodayRainRedPacket() == 1) {
                                // Recorded only while getUserTodayRainRedPacket() returns 1, with
                                // the setter called right after.
                                StatisticsUtil.recordEventWithLog("999198");
                                ConfigPrefs.getInstance().setUserTodayRainRedPacket();
                            }
                        }
                        // Reloads the ten-billion banner after every response that passes the
                        // check above, so its status can change on screen.
                        loadTenBillionBanner(info);
                    }
                    return null;
                });
    }

    // ========== Helper Methods ==========

    /**
     * Open game/web page with WebView
     *
     * @param info         Room information (provides roomId, anchorUid, roomType)
     * @param url          URL to load in WebView
     * @param title        Page title
     * @param showType     Display type
     * @param status       Status code for special handling
     * @param bagType      Bag type identifier
     */
    public void openGameWebPage(RoomInfo info, String url, String title, int showType, int status, String bagType) {
        // An empty JSON means no clickBagDataJson parameter is added.
        openGameWebView(info, url, title, showType, status, bagType, "");
    }

    /**
     * Open game/web page with WebView including clickBag data
     *
     * @param info           Room information
     * @param url            URL to load in WebView
     * @param title          Page title
     * @param showType       Display type
     * @param status         Status code
     * @param bagType        Bag type identifier
     * @param clickBagDataJson JSON data for clickBag (optional)
     */
    private void openGameWebView(RoomInfo info, String url, String title, int showType, int status, String bagType, String clickBagDataJson) {
        try {
            // Needs a logged-in user, because the token goes into both the URL and the signature.
            if (info == null || AppGlobals.currentUser == null || activity == null || activity.isFinishing()) {
                return;
            }

            final String reqtime = DialogUtils.getTimestampString();
            // The signature covers token, packageSuffix, the literal "1" and reqtime, matching the
            // imei, os and reqtime values added to the URL below.
            final String ncode = DialogUtils.makeEncryptKey(AppGlobals.currentUser.getToken() + AppGlobals.packageSuffix + "1" + reqtime);

            Intent intent = new Intent(activity, LiveRoomGamesActivity.class);
            intent.putExtra("roomId", info.getRid());
            intent.putExtra("anchorUid", info.getArtistuid());
            intent.putExtra("roomType", info.getRoomType());

            // Parameters are appended with "&", so callers pass a URL that already ends in "?" or
            // has a query; both callers here pass URLs ending in "?".
            StringBuilder urlBuilder = new StringBuilder(url);
            urlBuilder.append("&token=").append(AppGlobals.currentUser.getToken());
            urlBuilder.append("&imei=").append(AppGlobals.packageSuffix);
            urlBuilder.append("&os=").append(1);
            urlBuilder.append("&reqtime=").append(reqtime);
            urlBuilder.append("&ncode=").append(ncode);
            urlBuilder.append("&status=").append(status);
            urlBuilder.append("&bag_type=").append(bagType);

            // Add clickBag data if provided
            if (!TextUtils.isEmpty(clickBagDataJson)) {
                // The JSON is URL-encoded before it is appended.
                urlBuilder.append("&clickBagDataJson=").append(Uri.encode(clickBagDataJson));
            }

            intent.putExtra("url", urlBuilder.toString());
            intent.putExtra("show_type", showType);
            intent.putExtra("gameName", title);
            intent.putExtra("isIntercept", false);

            // Special handling for status 3: show title bar
            if (status == 3) {
                // Only status 3 asks for a title bar. The ten-billion task page passes status 0,
                // so it never gets one.
                intent.putExtra("isShowTitle", 1);
            }

            activity.startActivity(intent);
            // The bottom-in transition is applied right after the start, and any exception in this
            // method is swallowed.
            activity.overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Add first recharge banner if missing
     */
    public void addDefaultBannerIfMissing() {
        // Stops at the first first-recharge item. If the last index is reached without one, the
        // banner is appended at the end: [A, B] checks A at 0, then B at 1, which is the last
        // index, and appends. An empty list is left unchanged.
        for (int i = 0; i < bannerItems.size(); i++) {
            if (bannerItems.get(i).getType() == BannerData.TYPE_FIRST_RECHARGE) {
                break;
            }
            if (i == bannerItems.size() - 1) {
                bannerItems.add(new BannerData(BannerData.TYPE_FIRST_RECHARGE, 0L));
                bannerView.refresh();
            }
        }
    }

    /**
     * Getter for current banner
     */
    public BannerData getCurrentBanner() {
        // Null until a ten-billion load returns a non-zero status.
        return currentBanner;
    }

    /**
     * Set listener for banner action callbacks
     */
    public void setListener(BannerActionListener listener) {
        // Can be set before or after setupBanners; each call reads the field when it runs.
        this.listener = listener;
    }

    /**
     * Set banner visibility
     */
    public void setBannerVisible(boolean visible) {
        // Does nothing before setupBanners or after release.
        if (bannerView == null) {
            return;
        }
        bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
