/*
 * Binds each banner item to a page layout chosen by its type: getLayoutId picks the layout,
 * bindItem fills it from the item's payload or from the current user's recharge state, and
 * destroyItem unregisters the page. Two countdown timers are shared by the pages of their type,
 * and each keeps a map from page root view to countdown TextView so all bound copies show the same
 * time. When the red-packet timer ends, it removes its item and makes the owning BannerView
 * rebuild its adapter. cancelTimers forces both timers onto their finish path.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.FoolFestivalRankChangeBean;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.DateTimeUtils;
import com.ixvavel.sixninexiu.view.NewUser100yiLiveBannerView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.HashMap;
import java.util.List;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {
    /**
     * Shared by every red-packet page. It is null until the first such page is bound and null
     * again after onFinish, so the next bind starts a fresh timer.
     */
    private RedPacketCountDownTimer redPacketTimer = null;
    private BannerView bannerView;
    /**
     * Shared by every new-user page. It stays set after finishing, and its finished flag tells
     * bindItem to replace it.
     */
    private BannerCountDownTimer newUserTimer = null;
    private Context context;

    public BannerAdapter(List<BannerItem> list, Context context, BannerView bannerView) {
        super(list, context);
        this.context = context;
        this.bannerView = bannerView;
    }


    /**
     * Returns the item's own type, the same value bindItem switches on, so layout choice and
     * binding are keyed alike.
     */
    @Override
    protected int getItemType(int position) {
        BannerItem item = getItems().get(position);
        return item.getType();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The page object is cast to View and used as the key in both timers. It matches only if
        // it is the same root view bindItem registered, and then that timer stops writing to the
        // page's TextView.
        if (redPacketTimer != null) redPacketTimer.removeTextView((View) object);
        if (newUserTimer != null) newUserTimer.removeTextView((View) object);
    }

    /**
     * Calls onFinish rather than cancel, so each timer runs its full finish path. The red-packet
     * timer removes its item, refreshes the BannerView and broadcasts, and the new-user timer
     * broadcasts and marks itself finished.
     */
    public void cancelTimers() {
        if (redPacketTimer != null) redPacketTimer.onFinish();
        if (newUserTimer != null) newUserTimer.onFinish();
    }

    @Override
    protected void bindItem(View view, int index) {
        BannerItem item = getItems().get(index);
        String text;
        // Any type without its own case, including TYPE_ACTIVITY, takes the default branch, which
        // casts the item to ActivityInformation. Every other case expects a BannerData.
        switch (item.getType()) {
            default:
                ImageView imageView = view.findViewById(R.id.iv_img);
                ActivityInformation activityInformation = (ActivityInformation) item;
                ImageLoader.loadUrlFullCache(context, activityInformation.getPosterbg(), imageView);
                break;
            case BannerData.TYPE_NEW_USER_100YI:
                BannerData newUser = (BannerData) item;
                final NewUser100yiLiveBannerView newUserView = view.findViewById(R.id.banner_view);
                newUserView.updateBannerStatus(newUser.getNewUserBanner());
                // Only status 3 shows a countdown. lastTime is in seconds, so 90 gives a 90000 ms
                // timer ticking each second.
                if (newUser.getNewUserBanner().getStatus() == 3) {
                    // A live timer is reused and this page's TextView is added to it, so several
                    // bound copies of the page count down together. A null or finished timer is
                    // replaced.
                    if (newUserTimer == null || newUserTimer.finished) {
                        newUserTimer = new BannerCountDownTimer(newUser.getNewUserBanner().getLastTime() * 1000L, 1000, newUserView.getCountDownTextView(), view);
                        newUserTimer.start();
                    } else {
                        newUserTimer.addTextView(newUserView.getCountDownTextView(), view);
                    }
                }
                break;
            case BannerData.TYPE_STAR_WISH:
                BannerData bannerData = (BannerData) item;
                StarWishBannerBean.DataBean dataBean = bannerData.getStarWishData();
                View rootView = view.findViewById(com.ixvavel.xjj.R.id.rootView);
                ImageView headIv = view.findViewById(R.id.bg_banner_head_iv);
                ImageView flyIv = view.findViewById(R.id.bg_banner_star_wish_fly);
                TextView rank = view.findViewById(R.id.rank_tv);
                TextView preRank = view.findViewById(R.id.pre_rank_tv);
                TextView preRankPrompt = view.findViewById(R.id.pre_rank_prompt_tv);
                TextView rankPrompt = view.findViewById(R.id.rank_prompt_tv);

                ImageView bgIv = view.findViewById(R.id.item_banner_bg);
                // A null payload only swaps in the empty background, and the other views are left
                // as the layout or an earlier bind set them.
                if (dataBean != null) {
                    // Audio rooms show the empty background and hide the head, the fly image and
                    // the four rank texts.
                    if (dataBean.getIsAudioRoom() == 1) {
                        //语音房相关背景
                        bgIv.setImageResource(R.drawable.bg_banner_star_wish_empty);
                        ViewFitterUtilKt.setVisibleOrGone(headIv, false);
                        ViewFitterUtilKt.setVisibleOrGone(flyIv, false);
                        ViewFitterUtilKt.setVisibleOrGone(rank, false);
                        ViewFitterUtilKt.setVisibleOrGone(preRank, false);
                        ViewFitterUtilKt.setVisibleOrGone(preRankPrompt, false);
                        ViewFitterUtilKt.setVisibleOrGone(rankPrompt, false);
                    } else {
                        ViewFitterUtilKt.setVisibleOrGone(headIv, true);
                        ViewFitterUtilKt.setVisibleOrGone(flyIv, true);
                        ViewFitterUtilKt.setVisibleOrGone(rank, true);
                        ViewFitterUtilKt.setVisibleOrGone(preRank, true);
                        ViewFitterUtilKt.setVisibleOrGone(preRankPrompt, true);
                        ViewFitterUtilKt.setVisibleOrGone(rankPrompt, true);
                        bgIv.setImageResource(R.drawable.bg_banner_star_wish);
                        //有许愿活动的相关背景
                        rootView.post(new StarWishLayoutFixer(this, rootView, flyIv, headIv, preRank, preRankPrompt, rank, rankPrompt));
                        ImageLoader.loadUrlFullCache(context, dataBean.getImage(), headIv);
                        rank.setText(String.valueOf(dataBean.getCount()));
                        preRank.setText(String.valueOf(dataBean.getDiff()));
                    }
                } else {
                    //没有许愿活动时的背景
                    bgIv.setImageResource(R.drawable.bg_banner_star_wish_empty);
                }
                break;
            case BannerData.TYPE_FOOL_FESTIVAL:
                BannerData foolData = (BannerData) item;
                FoolFestivalRankChangeBean bean = foolData.getFoolRankData();
                // Without rank data the page keeps its layout's default content.
                if (bean != null) {
                    View foolRootView = view.findViewById(R.id.foolRootView);
                    ImageView headFrameIv = view.findViewById(R.id.head_frame_iv);
                    ImageView headIv2 = view.findViewById(R.id.head_iv);
                    TextView fool_festival_rank_tv = view.findViewById(R.id.fool_festival_rank_tv);
                    TextView fool_festival_top_rank_tv = view.findViewById(R.id.fool_festival_top_rank_tv);
                    TextView fool_festival_rank_prompt_tv = view.findViewById(R.id.fool_festival_rank_prompt_tv);
                    TextView fool_festival_top_rank_prompt_tv = view.findViewById(R.id.fool_festival_top_rank_prompt_tv);
                    // Posted for the same reason as the star-wish fixer, since it needs the
                    // measured size of foolRootView.
                    foolRootView.post(new FoolRankLayoutFixer(this, foolRootView, headFrameIv, fool_festival_rank_prompt_tv, fool_festival_top_rank_prompt_tv));
                    ImageLoader.loadUrlFullCache(context, bean.getAnchor_headimage(), headIv2);
                    // A rank of zero or below is shown as "99+", so rank 7 shows "7" and rank 0
                    // shows "99+".
                    if (bean.getRank() > 0) {
                        fool_festival_rank_tv.setText(String.valueOf(bean.getRank()));
                    } else {
                        fool_festival_rank_tv.setText("99+");
                    }
                    fool_festival_top_rank_tv.setText(bean.getPrev_score());
                }
                break;
            case BannerData.TYPE_RED_PACKET_COUNTDOWN:
                BannerData bannerDatum = (BannerData) item;
                TextView content = view.findViewById(com.ixvavel.xjj.R.id.tv_content);
                content.setText(bannerDatum.getText());
                TextView countdown = view.findViewById(R.id.tv_time);
                // The first red-packet page starts one timer from the item's remainingTime in
                // seconds, so 60 gives 60000 ms. Later pages only add their TextView, so every
                // copy shows the same countdown. onFinish clears the field, so a page bound after
                // that starts a new timer.
                if (redPacketTimer == null) {
                    redPacketTimer = new RedPacketCountDownTimer((bannerDatum.getRemainingTime()) * 1000, 1000, countdown, view, bannerDatum);
                    redPacketTimer.start();
                } else {
                    redPacketTimer.addTextView(countdown, view);
                }
                break;
            case BannerData.TYPE_BACK_TO_USERS:
                ImageView iv1 = view.findViewById(R.id.iv_img);
                iv1.setImageResource(R.drawable.back_to_users);
                break;
            case BannerData.TYPE_FIRST_RECHARGE_ALT:
                ImageView iv2 = view.findViewById(R.id.iv_img);
                iv2.setImageResource(R.drawable.first_recharge1);
                break;
            case BannerData.TYPE_FIRST_RECHARGE:
                ImageView iv3 = view.findViewById(R.id.iv_img);
                RoundTextView tv = view.findViewById(R.id.bannerTv);
                // With no current user or no recharge data, the day-1 image is shown and the label
                // is hidden.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getNewRecharge() != null) {
                    // Days 2 and 3 differ only in the image. Both show the label: a fixed
                    // claim-tomorrow text when get_gift_last_time is 0, otherwise that time
                    // formatted by formatDuration3 with an expiry suffix. Any other day falls back
                    // to the day-1 image with the label hidden.
                    if (AppGlobals.currentUser.getNewRecharge().getRecharge_day() == 2) {
                        iv3.setImageResource(R.drawable.first_recharge_new_2);
                        tv.setVisibility(View.VISIBLE);
                        if (AppGlobals.currentUser.getNewRecharge().getGet_gift_last_time() == 0) {
                            text = "待明日领取";
                        } else {
                            text = AppUtils.formatDuration3(AppGlobals.currentUser.getNewRecharge().getGet_gift_last_time()) + "过期";
                        }
                        tv.setText(text);
                    } else if (AppGlobals.currentUser.getNewRecharge().getRecharge_day() == 3) {
                        iv3.setImageResource(R.drawable.first_recharge_new_3);
                        tv.setVisibility(View.VISIBLE);
                        if (AppGlobals.currentUser.getNewRecharge().getGet_gift_last_time() == 0) {
                            text = "待明日领取";
                        } else {
                            text = AppUtils.formatDuration3(AppGlobals.currentUser.getNewRecharge().getGet_gift_last_time()) + "过期";
                        }
                        tv.setText(text);
                    } else {
                        iv3.setImageResource(R.drawable.first_recharge_new_1);
                        tv.setVisibility(View.GONE);
                    }
                } else {
                    iv3.setImageResource(R.drawable.first_recharge_new_1);
                    tv.setVisibility(View.GONE);
                }
                break;


        }
    }

    @Override
    protected int getLayoutId(int type) {
        switch (type) {
            case BannerData.TYPE_FIRST_RECHARGE:
                return R.layout.item_live_banner_first_recharge;
            case BannerData.TYPE_NEW_USER_100YI:
                return R.layout.item_live_banner_100yi;
            case BannerData.TYPE_RED_PACKET_COUNTDOWN:
                return R.layout.item_banner1;
            case BannerData.TYPE_BACK_TO_USERS:
                return R.layout.item_live_banner2;
            case BannerData.TYPE_FOOL_FESTIVAL:
                return R.layout.item_live_activity_banner;
            case BannerData.TYPE_STAR_WISH:
                return R.layout.item_banner_star_wish;
            default:
                return R.layout.item_live_banner;
        }
    }


    /**
     * Countdown for the new-user banner. It is static, so it touches no adapter state and reports
     * its end only through a broadcast and the finished flag that bindItem checks.
     */
    private static class BannerCountDownTimer extends CountDownTimer {
        /**
         * Keyed by page root view, so binding the same page again replaces its TextView instead of
         * adding a second one.
         */
        private HashMap<View, TextView> textViewsByRoot = new HashMap<>();
        private boolean finished = false;

        public BannerCountDownTimer(long millisInFuture, long countDownInterval, TextView countdown, View view) {
            super(millisInFuture, countDownInterval);
            if (textViewsByRoot != null) textViewsByRoot.put(view, countdown);
        }

        public void addTextView(TextView countdown, View view) {
            if (textViewsByRoot != null) textViewsByRoot.put(view, countdown);
        }

        @Override
        public void onFinish() {
            BroadcastHelper.getInstance().sendBroadcast("action_update_redpacket_banner");
            cancel();
            finished = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every registered page gets the same text, formatted from the milliseconds left.
            if (textViewsByRoot != null) {
                for (HashMap.Entry<View, TextView> viewTextView : textViewsByRoot.entrySet()) {
                    viewTextView.getValue().setText(DateTimeUtils.formatDuration(millisUntilFinished));
                }
            }
        }

        public void removeTextView(View view) {
            if (textViewsByRoot != null) textViewsByRoot.remove(view);
        }
    }


    /**
     * Inner class, because finishing needs the adapter's item list, its BannerView and the
     * redPacketTimer field.
     */
    private class RedPacketCountDownTimer extends CountDownTimer {
        private HashMap<View, TextView> textViewsByRoot = new HashMap<>();
        /**
         * The banner whose remainingTime this timer keeps in step and removes when done.
         */
        private BannerData item;

        public RedPacketCountDownTimer(long millisInFuture, long countDownInterval, TextView countdown, View view, BannerData item) {
            super(millisInFuture, countDownInterval);
            textViewsByRoot.put(view, countdown);
            this.item = item;
        }

        public void addTextView(TextView countdown, View view) {
            textViewsByRoot.put(view, countdown);
        }

        @Override
        public void onFinish() {
            // The item is zeroed and removed from the adapter's list before the BannerView is
            // refreshed. isShow then reports whether that list is now empty.
            item.setRemainingTime(0L);
            getItems().remove(item);
            bannerView.refresh();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", getItems().size() == 0);
            BroadcastHelper.getInstance().sendBroadcast("action_red_package_hint",
                    1048581, bundle);
            // Here redPacketTimer refers to this timer. Cancelling and clearing it lets the next
            // red-packet bind start a fresh one.
            redPacketTimer.cancel();
            redPacketTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            for (HashMap.Entry<View, TextView> viewTextView : textViewsByRoot.entrySet()) {
                viewTextView.getValue().setText(DateTimeUtils.formatDuration(millisUntilFinished));
            }
            // The item's remainingTime is in seconds and drops by 1 per 1000 ms tick. A timer
            // built later from the same item therefore starts from the time left rather than the
            // original amount.
            item.setRemainingTime(item.getRemainingTime() - 1);
        }

        public void removeTextView(View view) {
            textViewsByRoot.remove(view);
        }
    }
}
