/*
 * Runs the score panel for a live-room PK match between two anchors, from the first PK data
 * through the countdown, the result and the punishment phase to the final reset. Room events
 * arrive through the PkEventListener methods, either directly or as messages to the nested
 * handler. The handler then drives each one-second tick by posting itself delayed messages, so
 * each phase keeps itself going until its counter drops below zero. The anchors list, the two
 * scores and the remaining/punish times are shared state: onPkData fills them, and onRewardUpdate
 * and onPkResult adjust them. The constructor must run first, since it binds the root views and
 * creates the handler. release must come last, because it detaches the handler and drops every
 * view reference.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Domain;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorResult;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserRewardBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.PkEventListener;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.animation.FrameAnimationLoader;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.fragment.MbPlayLiveRoomFragment;
import com.ixvavel.sixninexiu.view.AvatarAnimator;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on the close, attention and nickname views, and as a broadcast holder also
 * reacts to the gift bar moving up or down.
 */
public class PkRankPanel extends BaseBroadcastReceiverHolder implements View.OnClickListener, PkEventListener {
    ProgressBar rankProgressBar;
    private RelativeLayout progressScheduleLayout;
    /**
     * Scores of anchors.get(0) and anchors.get(1). They are parsed with Integer.valueOf from the
     * anchors' totalprice strings, so a non-numeric price throws NumberFormatException. The labels
     * show the left one as our side and the right one as the opponent.
     */
    private int leftScore;
    private int rightScore;
    private ImageView closeButton;
    /**
     * Seconds left in the PK countdown. Each tick decrements it, so it ends at -1 once the
     * countdown has run out.
     */
    private int remainTime;
    /**
     * Seconds left in the punishment phase, counted down by tickPunish the same way as remainTime.
     */
    private int punishTime;
    /**
     * Kept as a string because it is compared with String.valueOf(nowTime), and it is also parsed
     * with Long.valueOf in onPkData.
     */
    private String startTime;
    private long nowTime;
    private ImageView pkAnimationView;
    private FrameAnimationLoader.FrameAnimator frameAnimator;
    private ImageView leftResultImage;
    private ImageView rightResultImage;
    private ImageView secondImage;
    private TextView themeText;
    private TextView timeText;
    private TextView leftRankText;
    private TextView rightRankText;
    private TextView degreeText;
    private TextView anchorNicknameText;
    private TextView micPkText;
    private View attentionView;
    private View anchorInfoHeader;
    private View timerScheduleView;
    private RelativeLayout tipsLayout;
    private RelativeLayout scheduleContainer;
    private ImageView rankImage;
    private LinearLayout timerTipLayout;
    View stubView;
    private String description;
    /**
     * The opponent anchor shown in the header. The attention and nickname clicks pass it on to the
     * listener.
     */
    private PKAnchorInfo currentAnchor;
    /**
     * Index 0 is always this side and index 1 the opponent. onPkData only fills the list when the
     * data holds at least two users.
     */
    private List<PKAnchorInfo> anchors = new ArrayList<>();
    /**
     * Holds the isMic value of the latest PK data. While it is 1, checkVideoDomain does nothing.
     */
    private int pkState = 0;
    /**
     * Set to 1 when the PK has ended, which stops the gift-bar padding changes. startCountdown
     * sets it back to 0.
     */
    private int endState = 0;
    private int punishState = 0;
    /**
     * True while the start animation with both avatars is playing or has played. It stops onPkData
     * from starting it again and from showing the stub.
     */
    boolean avatarsShown = false;
    int selectedIndex = -1;
    /**
     * Set once a new opponent video URL has been reported, and read through isUpdatePending.
     */
    public boolean updatePending = false;
    /**
     * Last opponent stream URL sent to the listener. Because it starts empty, the first non-empty
     * URL always counts as a change.
     */
    private String lastVideoUrl = "";
    /**
     * Cached pixel width of the progress bar, used to place the timer marker. It stays 0 until the
     * bar has been laid out.
     */
    int progressWidth = 0;
    private RoomInfo roomInfo;
    private PkAnchorView listener;
    private Context context;
    private RelativeLayout containerLayout;
    private View rootView;
    private VoiceGameSvgManagerView svgView;
    private PkMessageHandler handler;

    /**
     * The fragment must be a MbPlayLiveRoomFragment or a LiveRoomChatFragment, otherwise the cast
     * throws. A null fragment leaves the listener null. rootView must contain the header views
     * that bindViews looks up.
     */
    public PkRankPanel(Activity activity, View containerLayout, Fragment fragment, RoomInfo roomInfo, View rootView, VoiceGameSvgManagerView svgView) {
        this.roomInfo = roomInfo;
        if (fragment instanceof MbPlayLiveRoomFragment) {
            listener = (MbPlayLiveRoomFragment) fragment;
        } else {
            listener = (LiveRoomChatFragment) fragment;
        }
        this.context = activity;
        this.containerLayout = (RelativeLayout) containerLayout;
        this.rootView = rootView;
        this.svgView = svgView;
        handler = new PkMessageHandler(this);
        bindViews(rootView);
    }

    /**
     * Returns the panel to its idle look without touching anchors or scores. It runs when PK data
     * reports no PK, or five seconds after the countdown runs out.
     */
    private void resetToIdle() {
        punishState = 0;
        hidePkViews();
        resetViews();
        PkAnchorView listener = this.listener;
        if (listener != null) {
            listener.setPkRunning(true);
        }
    }

    private void resetViews() {
        ProgressBar bar = rankProgressBar;
        // Re-reads the width only when it has changed, so a bar that is not yet measured leaves
        // the earlier value in place.
        if (bar != null && progressWidth != bar.getWidth()) {
            progressWidth = rankProgressBar.getWidth();
        }
        FrameAnimationLoader.FrameAnimator animator = frameAnimator;
        if (animator != null) {
            animator.stop();
        }
        // Hides the avatar animation and clears the flag, so the next fresh PK can play it again.
        AvatarAnimator.hide(stubView);
        avatarsShown = false;
    }

    /**
     * Inflates the rank stub on the first call and binds all of its views. Every call then
     * restarts the frame animation and resets the tips, second image, result images and timer to
     * the running-PK look.
     */
    private void ensureRankView() {
        if (this.stubView == null && containerLayout != null) {
            Context context = this.context;
            if (context == null) {
                return;
            }
            this.stubView = LayoutInflater.from(context).inflate(R.layout.layout_pk_rank_stub_new, null);
            PkAnchorView listener = this.listener;
            // If the host activity is missing or finishing, the stub stays inflated but is never
            // added or bound. Later calls then skip the whole block, because stubView is no longer
            // null.
            if (listener == null || listener.getActivity() == null || this.listener.getActivity().isFinishing()) {
                return;
            }
            // The container holds only this stub, so any earlier content is removed first.
            containerLayout.removeAllViews();
            containerLayout.addView(this.stubView);
            View stub = this.stubView;
            if (stub == null) {
                return;
            }
            leftResultImage = (ImageView) stub.findViewById(R.id.iv_pk_result_left);
            rightResultImage = (ImageView) this.stubView.findViewById(R.id.iv_pk_result_right);
            themeText = (TextView) this.stubView.findViewById(R.id.tv_theme);
            secondImage = (ImageView) this.stubView.findViewById(R.id.iv_second);
            timeText = (TextView) this.stubView.findViewById(R.id.tv_time);
            timerTipLayout = (LinearLayout) this.stubView.findViewById(R.id.ll_timer_tip);
            degreeText = (TextView) this.stubView.findViewById(R.id.tv_drgree);
            rankProgressBar = (ProgressBar) this.stubView.findViewById(R.id.progress_rank);
            progressScheduleLayout = (RelativeLayout) this.stubView.findViewById(R.id.scheduleLayout);
            pkAnimationView = (ImageView) this.stubView.findViewById(R.id.pk_rank_animation_iv);
            scheduleContainer = (RelativeLayout) this.stubView.findViewById(R.id.schedule_layout);
            // The animator is created only once and survives re-inflation until release frees it.
            if (frameAnimator == null) {
                frameAnimator = FrameAnimationLoader.obtain(R.array.pk_rank_anim, 20).create(pkAnimationView, true);
            }
            // The bar has no width until it is laid out, so measuring it is posted to run after
            // layout.
            rankProgressBar.post(new ViewWidthUpdater(this));
            timerScheduleView = this.stubView.findViewById(R.id.iv_timer_schedule);
            leftRankText = (TextView) this.stubView.findViewById(R.id.tv_rank_1);
            rightRankText = (TextView) this.stubView.findViewById(R.id.tv_rank_2);
            tipsLayout = (RelativeLayout) this.stubView.findViewById(R.id.layout_tips);
        }
        FrameAnimationLoader.FrameAnimator animator = frameAnimator;
        if (animator != null) {
            animator.start();
        }
        // These resets run on every call, including calls made when the stub already exists. This
        // lets a new round start from a clean display.
        VisibilityUtils.setVisibilityPair(tipsLayout, secondImage, View.GONE);
        VisibilityUtils.setVisibilityPair(leftResultImage, rightResultImage, View.INVISIBLE);
        VisibilityUtils.setVisibility2(timeText, View.VISIBLE);
    }

    /**
     * Runs one second of the punishment phase and schedules the next one. With punishTime = 2 it
     * shows 2, 1 and 0 on three ticks, and on the fourth tick sees -1 and ends the PK.
     */
    private void tickPunish() {
        punishState = 3;
        VisibilityUtils.setHtmlText(degreeText, "高光时刻");
        if (punishTime >= 0) {
            ImageView secondImage = this.secondImage;
            if (secondImage != null) {
                secondImage.setVisibility(View.GONE);
            }
            TextView timeView = this.timeText;
            if (timeView != null) {
                timeView.setVisibility(View.VISIBLE);
            }
            VisibilityUtils.setHtmlText(this.timeText, AppUtils.formatDuration4(punishTime));
            punishTime--;
            Handler handler = this.handler;
            if (handler != null) {
                // Removing any queued punish tick first keeps a single one-second chain, even when
                // showResult or onPkData started a second one.
                handler.removeMessages(PkMessageHandler.MSG_PUNISH);
                this.handler.sendEmptyMessageDelayed(PkMessageHandler.MSG_PUNISH, 1000L);
            }
        } else {
            // Once the time is used up, it tells other parts of the app the PK has ended, stops
            // the opponent video and hides the panel, in the same way as getBroadcastManager.
            BroadcastHelper.getInstance().sendAction("end_the_pk");
            stopPkVideo();
            endState = 1;
            hidePkViews();
            resetViews();
            PkAnchorView listener = this.listener;
            if (listener != null) {
                listener.setPkRunning(true);
            }
        }
    }

    /**
     * Asks the video screen, through a broadcast bundle with stop = true, to stop showing the PK
     * video.
     */
    private void stopPkVideo() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("stop", true);
        BroadcastHelper.getInstance().sendActionWithBundle("pk_video_screen_control", bundle);
    }

    /**
     * Plays the PK start animation with the first two anchors' head images. It needs the svg view
     * and at least two non-null anchors, and sets avatarsShown before starting.
     */
    private void loadAnchorAvatars() {
        if (svgView != null) {
            List<PKAnchorInfo> anchorList = this.anchors;
            if (anchorList != null && anchorList.size() >= 2) {
                PKAnchorInfo first = anchorList.get(0);
                PKAnchorInfo second = anchorList.get(1);
                if (first != null && second != null) {
                    avatarsShown = true;
                    svgView.showVideoPkStartSvga(context, first.getHeadimage(), second.getHeadimage(), new PkPlayCallback(this));
                }
            }
        }
    }

    /**
     * Entry point for each MSG_COUNTDOWN message. It marks the countdown as active and clears the
     * ended flag before ticking.
     */
    private void startCountdown() {
        punishState = 1;
        endState = 0;
        tickCountdown();
    }

    /**
     * Shows remainTime and then decrements it. With remainTime = 3 the display reads 3, 2, 1 and 0
     * on four ticks, and the next tick schedules the reset.
     */
    private void tickCountdown() {
        int remain = remainTime;
        if (remain >= 0) {
            TextView timeView = this.timeText;
            if (timeView != null) {
                // Above 10 seconds only the time is shown. From 10 down to 6 the tips layout is
                // shown, and from 5 down to 0 it is hidden again.
                if (remain > 10) {
                    timeView.setText(AppUtils.formatDuration4(remain));
                    this.degreeText.setText("PK时间");
                } else {
                    if (remain > 5) {
                        tipsLayout.setVisibility(View.VISIBLE);
                    } else {
                        tipsLayout.setVisibility(View.GONE);
                    }
                    TextView timeView1 = this.timeText;
                    if (timeView1 != null) {
                        timeView1.setText(AppUtils.formatDuration4(remainTime));
                    }
                    TextView degreeView = this.degreeText;
                    if (degreeView != null) {
                        degreeView.setText("PK时间");
                    }
                }
            } else {
                // If the timer view is not bound yet, the stub is inflated now. The second is
                // still counted down, so the next tick can display.
                ensureRankView();
            }
            remainTime--;
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(PkMessageHandler.MSG_COUNTDOWN);
                this.handler.sendEmptyMessageDelayed(PkMessageHandler.MSG_COUNTDOWN, 1000L);
            }
        } else {
            // When the countdown has run out without a result, the panel resets after five
            // seconds. showResult removes this message when a result arrives in time.
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(PkMessageHandler.MSG_RESET);
                this.handler.sendEmptyMessageDelayed(PkMessageHandler.MSG_RESET, 5000L);
            }
        }
    }

    @Override
    public void onRegistered() {
        if (shouldRegister()) {
            BroadcastHelper.getInstance().getDispatcher().unregisterReceiver(receiver);
        }
    }

    /**
     * Final end-of-PK cleanup: it marks the PK ended, hides the header views, stops the animation
     * and hides the avatars. It runs on MSG_END, or directly when the handler is already gone.
     */
    public void getBroadcastManager() {
        endState = 1;
        hidePkViews();
        resetViews();
        PkAnchorView listener = this.listener;
        if (listener != null) {
            listener.setPkRunning(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case returns early on a quick repeat click, so one tap sends one statistics event
        // and one listener call.
        switch (view.getId()) {
            case R.id.iv_close_pk: {
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                StatisticsUtil.recordEventWithLog("9284 ");
                PkAnchorView listener = this.listener;
                if (listener != null) {
                    // Closing hands the clicked view to the listener and hides the close button,
                    // the attention view and the header. The header becomes invisible rather than
                    // gone, so it keeps its space in the layout.
                    listener.showAnchorView(view);
                }
                VisibilityUtils.setVisibility2(closeButton, View.GONE);
                VisibilityUtils.setVisibility2(attentionView, View.GONE);
                VisibilityUtils.setVisibility2(anchorInfoHeader, View.INVISIBLE);
                break;
            }
            case R.id.tv_pk_anchor_attention: {
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                PkAnchorView listener = this.listener;
                if (listener != null) {
                    listener.showAnchorInfo(view, currentAnchor);
                }
                StatisticsUtil.recordEventWithLog("920002");
                break;
            }
            case R.id.tv_pk_anchor_nickname: {
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                PkAnchorView listener = this.listener;
                if (listener != null) {
                    listener.showPkInfo(currentAnchor);
                }
                StatisticsUtil.recordEventWithLog("920001");
                break;
            }
        }
    }

    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        // The base class handles its own actions first. The two gift actions only exist because
        // configureFilter added them.
        super.onReceive(action, code, bundle);
        if ("action_gift_up".equals(action)) {
            updateGiftPadding(1);
        } else if ("action_gift_down".equals(action)) {
            updateGiftPadding(2);
        }
    }

    @Override
    public void release() {
        if (context != null) {
            context = null;
        }
        PkMessageHandler handler = this.handler;
        if (handler != null) {
            // Passing null removes every pending message and callback, so running countdown and
            // punish chains stop at once.
            handler.removeCallbacksAndMessages(null);
            handler.detach();
            this.handler = null;
        }
        onRegistered();
        if (rootView != null) {
            rootView = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (rankImage != null) {
            rankImage = null;
        }
        if (attentionView != null) {
            attentionView = null;
        }
        if (closeButton != null) {
            closeButton = null;
        }
        if (containerLayout != null) {
            containerLayout = null;
        }
        if (timerScheduleView != null) {
            timerScheduleView = null;
        }
        if (stubView != null) {
            stubView = null;
        }
        if (anchorInfoHeader != null) {
            anchorInfoHeader = null;
        }
        if (leftResultImage != null) {
            leftResultImage = null;
        }
        if (rightResultImage != null) {
            rightResultImage = null;
        }
        if (secondImage != null) {
            secondImage = null;
        }
        if (tipsLayout != null) {
            tipsLayout = null;
        }
        if (rankProgressBar != null) {
            rankProgressBar = null;
        }
        if (themeText != null) {
            themeText = null;
        }
        FrameAnimationLoader.FrameAnimator animator = frameAnimator;
        if (animator != null) {
            animator.release();
            frameAnimator = null;
        }
        if (timerTipLayout != null) {
            timerTipLayout = null;
        }
        if (micPkText != null) {
            micPkText = null;
        }
        if (svgView != null) {
            svgView = null;
        }
        // Cancels the follow-data requests started by fetchAnchorRoom, which are tagged with this
        // class.
        RoomApiHelper.Companion.getInstance().cancelRequests(PkRankPanel.class);
    }

    // Lifts the rank panel when the gift bar opens and would cover it.
    private void updateGiftPadding(int action) {
        // After the PK has ended the panel is left as it is, whatever the gift bar does.
        if (endState == 1) {
            return;
        }
        View stub = this.stubView;
        if (stub != null) {
            TextView leftRank = this.leftRankText;
            if (leftRank != null) {
                if (action == 1) {
                    if (context == null) {
                        return;
                    }
                    int[] location = new int[2];
                    leftRank.getLocationInWindow(location);
                    this.leftRankText.getLocationOnScreen(location);
                    // The rank label's screen y plus 368 dp is where the panel would need to
                    // reach. For example, with y = 1500 px at density 3, targetY = 1500 + 1104 =
                    // 2604. On a screen whose long side is 2340 px, that gives 264 px of bottom
                    // padding.
                    int targetY = location[1] + CommonUtil.dpToPx(context, 368.0F);
                    if (targetY > AppGlobals.getLongSide(context)) {
                        int padding = targetY - AppGlobals.getLongSide(context);
                        this.stubView.setPadding(0, 0, 0, padding);
                    }
                } else if (action == 2) {
                    // When the gift bar goes down, the bottom padding is cleared.
                    stub.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void hidePkViews() {
        if (rootView != null) {
            VisibilityUtils.setVisibilityQuad(attentionView, closeButton, anchorNicknameText, micPkText, View.GONE);
        }
        VisibilityUtils.setVisibility2(anchorInfoHeader, View.INVISIBLE);
    }

    @Override
    public void clearPkInfo() {
        PkAnchorView listener = this.listener;
        if (listener != null) {
            listener.showAnchorView((View)null);
        }
        hidePkViews();
    }

    @Override
    public void clearAnchors() {
        anchors.clear();
        hidePkViews();
    }

    /**
     * Loads follow data for the anchor's room id. PkAttentionCallback and IntStringCallback
     * receive the reply, and release can cancel the request through the class tag.
     */
    private void fetchAnchorRoom(PKAnchorInfo info) {
        if (info == null) {
            return;
        }
        RoomApiHelper.Companion.getInstance().loadFollowDataForRoom(PkRankPanel.class, Long.valueOf(info.getRid()), new PkAttentionCallback(this), new IntStringCallback(this));
    }

    /**
     * Binds the header views in the room layout. Every id must be present, because attentionView
     * and closeButton are used without null checks.
     */
    public void bindViews(View view) {
        if (view != null) {
            anchorNicknameText = (TextView) view.findViewById(R.id.tv_pk_anchor_nickname);
            micPkText = (TextView) view.findViewById(R.id.tv_mic_pk_main);
            rankImage = (ImageView) view.findViewById(R.id.iv_rank);
            attentionView = view.findViewById(R.id.tv_pk_anchor_attention);
            attentionView.setVisibility(View.GONE);
            anchorInfoHeader = view.findViewById(R.id.ll_pk_anchor_info_header);
            closeButton = (ImageView) view.findViewById(R.id.iv_close_pk);
            closeButton.setOnClickListener(this);
            attentionView.setOnClickListener(this);
            PkAnchorView listener = this.listener;
            // Only in the chat fragment does a tap on the nickname open the PK info.
            if (listener != null && listener instanceof LiveRoomChatFragment) {
                anchorNicknameText.setOnClickListener(this);
            }
        }
    }

    /**
     * Despite the name, true hides the attention view and false shows it, just like
     * setAttentionHidden.
     */
    public void setAttentionVisible(boolean hidden) {
        View attention = this.attentionView;
        if (attention != null) {
            if (hidden) {
                attention.setVisibility(View.GONE);
            } else {
                attention.setVisibility(View.VISIBLE);
            }
        }
    }

    // Moves the progress marker to the given percentage of the bar width.
    private void animateProgress(int percent) {
        View timerView = this.timerScheduleView;
        if (timerView != null && rankProgressBar != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timerView.getLayoutParams();
            rankProgressBar.post(() -> {
                // At 100 percent the marker layout is anchored to the bar with rule 17 and gets no
                // margin. Otherwise it is anchored to the left rank label and offset by its share
                // of the width.
                if (percent == 100) {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressScheduleLayout.getLayoutParams();
                    layoutParams1.addRule(17, R.id.progress_rank);
                    progressScheduleLayout.setLayoutParams(layoutParams1);
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressScheduleLayout.getLayoutParams();
                    layoutParams1.addRule(17, R.id.tv_rank_1);
                    progressScheduleLayout.setLayoutParams(layoutParams1);
                    ProgressBar bar = rankProgressBar;
                    if (bar != null && progressWidth != bar.getWidth()) {
                        progressWidth = rankProgressBar.getWidth();
                    }
                    // For example, with a 600 px bar and percent = 75, the left margin is 600 * 75
                    // / 100 = 450 px.
                    layoutParams.setMargins(progressWidth * percent / 100, 0, 0, 0);
                }
                View schedule = timerScheduleView;
                if (schedule != null) {
                    schedule.setLayoutParams(layoutParams);
                }
                ProgressBar bar = rankProgressBar;
                if (bar != null) {
                    // setProgress with an animate flag exists only from API 24 on. Older devices
                    // jump straight to the value.
                    if (Build.VERSION.SDK_INT >= 24) {
                        bar.setProgress(percent, true);
                    } else {
                        bar.setProgress(percent);
                    }
                }
            });
        }
    }

    @Override
    public boolean isUpdatePending() {
        return updatePending;
    }

    /**
     * An index of 0 or 1 reloads that side's score from the anchors list. Any other index, such as
     * -2, only recomputes the display from the current scores.
     */
    void refreshScores(int index) {
        if (index == 0) {
            leftScore = Integer.valueOf(anchors.get(index).getTotalprice());
        } else if (index == 1) {
            rightScore = Integer.valueOf(anchors.get(index).getTotalprice());
        }
        int rightTotal = rightScore;
        int percent;
        if (rightTotal == 0) {
            // When the right side has 0, the bar is centred at 50 if both are 0, and full at 100
            // if only the left has points.
            percent = leftScore == 0 ? 50 : 100;
        } else {
            int leftTotal = leftScore;
            // The left share, truncated. With left = 300 and right = 100 it is 300 / 400 * 100 =
            // 75, and with left = 1 and right = 2 it is 33.
            percent = leftTotal == 0 ? 0 : (int) (leftTotal * 1.0 / (leftTotal + rightTotal) * 100.0);
        }
        TextView leftRank = this.leftRankText;
        if (leftRank != null) {
            leftRank.setText(Html.fromHtml("我方 " + leftScore));
        }
        TextView rightRank = this.rightRankText;
        if (rightRank != null) {
            rightRank.setText(Html.fromHtml(rightScore + " 对方"));
        }
        animateProgress(percent);
    }

    @Override
    public void checkVideoDomain() {
        if (pkState == 1) {
            return;
        }
        PKAnchorInfo info = null;
        if (anchors.size() > 0) {
            for (int i = 0; i < anchors.size(); i++) {
                if (roomInfo.getRid() != anchors.get(i).getRid()) {
                    info = anchors.get(i);
                    break;
                }
            }
            if (info != null) {
                showAnchorInfo(info);
                String domainUrl = buildVideoUrl(info.getDomain());
                if (!lastVideoUrl.equals(domainUrl)) {
                    notifyVideoChanged(info, domainUrl);
                    lastVideoUrl = domainUrl;
                    fetchAnchorRoom(info);
                    updatePending = true;
                    return;
                }
            }
            return;
        }
    }

    @Override
    public void onPkData(PKData data) {
        pkState = 0;
        ensureRankView();
        // Fewer than two users means the data cannot fill both sides, so it is only reported to
        // the crash reporter.
        if (data.getUser() != null && data.getUser().size() > 1) {
            anchors.clear();
            anchors.addAll(data.getUser());
            pkState = data.getIsMic();
            leftScore = Integer.valueOf(anchors.get(0).getTotalprice());
            rightScore = Integer.valueOf(anchors.get(1).getTotalprice());
            // Passing -2 recomputes the bar from the two scores just parsed, without reloading a
            // single side.
            refreshScores(-2);
            remainTime = data.getRemaintime();
            punishTime = data.getPunishtime();
            startTime = data.getStartime();
            nowTime = data.getNowTime();
            VisibilityUtils.setVisibility2(anchorInfoHeader, View.VISIBLE);
            // When isMic is 1, the opponent at index 1 is shown right away and the close button is
            // hidden.
            if (data.getIsMic() == 1) {
                currentAnchor = anchors.get(1);
                fetchAnchorRoom(anchors.get(1));
                showAnchorInfo(anchors.get(1));
                VisibilityUtils.setVisibility2(closeButton, View.GONE);
            }
            // State "3" means the countdown has already run out. The result images are shown, and
            // the punish tick starts at once instead of the countdown.
            if (data.getState() != null && data.getState().equals("3")) {
                if (this.stubView != null) {
                    showResult(true);
                    VisibilityUtils.setVisibilityPair(this.stubView, anchorInfoHeader, View.VISIBLE);
                    description = data.getDes();
                    Handler handler = this.handler;
                    if (handler != null) {
                        handler.removeMessages(PkMessageHandler.MSG_COUNTDOWN);
                        this.handler.removeMessages(PkMessageHandler.MSG_PUNISH);
                        this.handler.sendEmptyMessage(PkMessageHandler.MSG_PUNISH);
                    }
                    PkAnchorView listener = this.listener;
                    if (listener != null) {
                        listener.setAnchorVisible(false);
                        this.listener.setPkRunning(false);
                    }
                }
                return;
            }
            // The start animation plays only once, and only when the PK has just begun: either the
            // start time equals the server's now, or DateTimeUtils.isRecent accepts the gap.
            if (!avatarsShown && (TextUtils.equals(startTime, String.valueOf(nowTime)) || DateTimeUtils.isRecent(Long.valueOf(startTime).longValue(), nowTime))) {
                AvatarAnimator.hide(this.stubView);
                loadAnchorAvatars();
            }
            TextView timeView = this.timeText;
            if (timeView == null) {
                // Without a bound timer view, the countdown is not started here.
                return;
            }
            timeView.setText(AppUtils.formatDuration4(remainTime));
            View stub = this.stubView;
            if (stub != null) {
                if (!avatarsShown) {
                    stub.setVisibility(View.VISIBLE);
                }
                description = data.getDes();
                Handler handler = this.handler;
                if (handler != null) {
                    // An immediate MSG_COUNTDOWN starts the one-second chain from the current
                    // remainTime.
                    handler.removeMessages(PkMessageHandler.MSG_COUNTDOWN);
                    this.handler.sendEmptyMessage(PkMessageHandler.MSG_COUNTDOWN);
                }
                PkAnchorView listener = this.listener;
                if (listener != null) {
                    listener.setAnchorVisible(false);
                    this.listener.setPkRunning(false);
                }
            }
        } else {
            CrashReport.postCatchedException(new Exception(" pk数据异常" + data.toString()));
        }
    }

    /**
     * Returns false when the first entry has is_bhouse set to 1, or when both entries have result
     * 2. In those cases showResult skips the result images and ends the PK. A list with fewer than
     * two entries returns true.
     */
    public boolean shouldShowResult(PKResult result) {
        List<PKAnchorResult> pkresult = result.getPkresult();
        if (pkresult != null && pkresult.size() > 1) {
            if (pkresult.get(0).getIs_bhouse() == 1) {
                return false;
            }
            int firstResult = pkresult.get(0).getResult();
            if (firstResult == pkresult.get(1).getResult() && firstResult == 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * The outcome is read from the first anchor: 0 is a draw, 1 a left win and 2 a left loss. An
     * empty list shows a toast and is treated as a draw.
     */
    private void showResult(boolean resultShown) {
        int result;
        if (anchors.size() > 0) {
            result = anchors.get(0).getResult();
        } else {
            Context context = this.context;
            if (context != null) {
                ToastUtils.showToastWithContext(context, "服务器返回结果数据异常！");
            }
            result = 0;
        }
        // A result ends the countdown, so the reset it queued on running out is dropped.
        if (handler != null) {
            handler.removeMessages(PkMessageHandler.MSG_RESET);
        }
        // Without a result display, it stops the video and ends the panel three seconds later, or
        // right away if release has already removed the handler.
        if (!resultShown) {
            stopPkVideo();
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(PkMessageHandler.MSG_END);
                this.handler.sendEmptyMessageDelayed(PkMessageHandler.MSG_END, 3000L);
            } else {
                getBroadcastManager();
            }
            BroadcastHelper.getInstance().sendAction("end_the_pk");
        } else {
            ImageView leftImage = leftResultImage;
            if (leftImage != null) {
                ImageView rightImage = this.rightResultImage;
                if (rightImage != null) {
                    // A draw shows the draw image on both sides and ends the panel after five
                    // seconds, with no punish phase.
                    if (result == 0) {
                        VisibilityUtils.setImageResources(this.context, leftImage, rightImage, R.drawable.pic_pk_draw_new,
                                R.drawable.pic_pk_draw_new);
                        VisibilityUtils.setVisibilityPair(this.rightResultImage, leftResultImage, View.VISIBLE);
                        Handler handler = this.handler;
                        if (handler != null) {
                            handler.removeMessages(PkMessageHandler.MSG_END);
                            this.handler.sendEmptyMessageDelayed(PkMessageHandler.MSG_END, 5000L);
                            this.handler.removeMessages(PkMessageHandler.MSG_COUNTDOWN);
                        } else {
                            getBroadcastManager();
                        }
                        BroadcastHelper.getInstance().sendAction("end_the_pk");
                    } else {
                        // A win or loss puts the win and fail images on the matching sides. The
                        // punish phase then starts a second later. A result other than 1 or 2
                        // leaves the images as they were, but still shows them.
                        if (result == 1) {
                            VisibilityUtils.setImageResources(this.context, leftImage, rightImage, R.drawable.pic_pk_win,
                                    R.drawable.pic_pk_fail);
                        } else if (result == 2) {
                            VisibilityUtils.setImageResources(this.context, leftImage, rightImage, R.drawable.pic_pk_fail,
                                    R.drawable.pic_pk_win);
                        }
                        VisibilityUtils.setVisibilityPair(this.rightResultImage, leftResultImage, View.VISIBLE);
                        Handler handler = this.handler;
                        if (handler != null) {
                            handler.removeMessages(PkMessageHandler.MSG_PUNISH);
                            this.handler.sendEmptyMessageDelayed(PkMessageHandler.MSG_PUNISH, 1000L);
                            this.handler.removeMessages(PkMessageHandler.MSG_COUNTDOWN);
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the anchor as current and passes it and the message, which checkVideoDomain uses for
     * the stream URL, to the listener.
     */
    public void notifyVideoChanged(PKAnchorInfo anchor, String message) {
        this.currentAnchor = anchor;
        PkAnchorView listener = this.listener;
        if (listener != null) {
            listener.showPkInfoWithMessage(anchor, message);
        }
    }

    public void showAnchorInfo(PKAnchorInfo info) {
        // micPkText first becomes visible with the others. It is then hidden again, keeping its
        // space, whenever the rank image is showing.
        VisibilityUtils.setVisibilityTriple(attentionView, closeButton, micPkText, View.VISIBLE);
        ImageView rankImage = this.rankImage;
        if (rankImage != null && rankImage.getVisibility() == View.VISIBLE) {
            ViewUtils.setInvisible(micPkText);
        } else {
            ViewUtils.setVisible(micPkText);
        }
        if (info != null) {
            TextView nicknameText = this.anchorNicknameText;
            if (nicknameText != null) {
                nicknameText.setText(info.getNickname());
                this.anchorNicknameText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetVideoUrl() {
        lastVideoUrl = "";
    }

    private String buildVideoUrl(Domain domain) {
        // The URL is the video domain followed by the flow. An empty flow gives "", which counts
        // as a change only if a URL was reported before. The domain object must not be null.
        return !TextUtils.isEmpty(domain.getVideo_flow()) ? domain.getVideo_domain() + domain.getVideo_flow() : "";
    }

    @Override
    public void setAttentionHidden(boolean hidden) {
        View attention = this.attentionView;
        if (attention != null) {
            if (hidden) {
                attention.setVisibility(View.GONE);
            } else {
                attention.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setRemainTime(int seconds) {
        PkMessageHandler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(PkMessageHandler.MSG_COUNTDOWN);
            this.handler.sendEmptyMessage(PkMessageHandler.MSG_COUNTDOWN);
        }
        remainTime = seconds - 1;
    }

    @Override
    public void onRewardUpdate(String uid, String totalPrice, UserRewardBean reward) {
        selectedIndex = -1;
        for (int i = 0; i < anchors.size(); i++) {
            if (uid.equals("" + anchors.get(i).getUid())) {
                anchors.get(i).setTotalprice(totalPrice);
                selectedIndex = i;
                break;
            }
        }
        int index = selectedIndex;
        if (index >= 0) {
            refreshScores(index);
        }
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("action_gift_up");
        filter.addAction("action_gift_down");
    }

    @Override
    public void onPkResult(PKResult result) {
        if (result != null && result.getPkresult() != null && result.getPkresult().size() >= 2) {
            for (PKAnchorInfo info : anchors) {
                for (PKAnchorResult anchorResult : result.getPkresult()) {
                    if (("" + info.getUid()).equals("" + anchorResult.getUid())) {
                        info.setTotalprice(anchorResult.getTotalprice());
                        info.setResult(anchorResult.getResult());
                    }
                }
            }
            if (anchors.size() >= 2) {
                leftScore = Integer.valueOf(anchors.get(0).getTotalprice());
                rightScore = Integer.valueOf(anchors.get(1).getTotalprice());
            }
            refreshScores(-2);
            // shouldShowResult decides whether showResult displays the outcome images and then the
            // punish phase, or ends the PK right away.
            showResult(shouldShowResult(result));
        }
    }

    @Override
    public void sendToHandler(Message message) {
        PkMessageHandler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public boolean shouldRegister() {
        return true;
    }

    /**
     * Runs all timed steps of the panel on its looper. The message codes select between new data,
     * clearing, countdown tick, punish tick, end and reset.
     */
    public static class PkMessageHandler extends Handler {
        static final int MSG_PK_DATA = 1;
        static final int MSG_RESULT = 2;
        static final int MSG_COUNTDOWN = 3;
        static final int MSG_PUNISH = 6;
        static final int MSG_END = 7;
        static final int MSG_RESET = 11;
        private PkRankPanel owner;

        PkMessageHandler(PkRankPanel panel) {
            owner = new SoftReference<>(panel).get();
        }

        /**
         * After detach every message is ignored, because handleMessage checks the owner first.
         */
        void detach() {
            owner = null;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            PkRankPanel owner = this.owner;
            if (owner != null) {
                int what = message.what;
                // MSG_PK_DATA carries a PKData. A non-zero is_pk loads the data, is_pk 0 resets
                // the panel to idle, and a null object is ignored.
                if (what != MSG_PK_DATA) {
                    if (what != MSG_RESULT) {
                        if (what != MSG_COUNTDOWN) {
                            if (what != MSG_PUNISH) {
                                if (what == MSG_END) {
                                    owner.getBroadcastManager();
                                } else if (what == MSG_RESET) {
                                    owner.resetToIdle();
                                }
                            } else {
                                owner.tickPunish();
                            }
                        } else {
                            owner.startCountdown();
                        }
                    } else {
                        owner.clearAnchors();
                    }
                } else {
                    Object obj = message.obj;
                    if (obj != null && ((PKData) obj).is_pk != 0) {
                        owner.onPkData((PKData) obj);
                    } else {
                        Object pkData = message.obj;
                        if (pkData != null && ((PKData) pkData).is_pk == 0) {
                            this.owner.resetToIdle();
                        }
                    }
                }
            }
        }
    }
}
