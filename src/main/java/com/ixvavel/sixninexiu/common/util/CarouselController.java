/*
 * Drives the seat area of a voice live room. initView inflates one of two layouts by mode: 18
 * gives a single-host pager and 19 gives a multi-seat grid with host, guest and VIP seats.
 * Mic-list responses reach fillMicList. Chat messages reach handleChatMessage (heartbeat game type
 * 31, team PK type 41) and handleLianMaiMessage (seat requests, mute changes, VIP seat), which
 * update popups and may request fresh connect data. refreshHeartbeat reapplies game state from
 * micData. The static fields currentGameType, isTopGameRunning, isBottomGameRunning and guestList
 * are shared by every instance and by the animation callbacks.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MoreVoiceAdapter;
import com.ixvavel.sixninexiu.adapter.MoreVoiceGuestAdapter;
import com.ixvavel.sixninexiu.adapter.VoicePagerAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.VoiceChaosPkReportResult;
import com.ixvavel.sixninexiu.bean.VoiceChaosResult;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.bean.VoiceTokenResult;
import com.ixvavel.sixninexiu.common.MoreVoiceCompereManager;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.fragment.http.MBLiveChatHelper;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceChaosSvgaView;
import com.ixvavel.sixninexiu.view.VoiceGameAnimationView;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementEditDialog;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;
import com.ixvavel.sixninexiu.view.dialog.LiveMoreVoiceGuestDialog;
import com.ixvavel.sixninexiu.view.dialog.VoiceChaosReportDialog;
import com.ixvavel.sixninexiu.view.popuwindo.AudienceConnectPopWindow;
import com.ixvavel.sixninexiu.view.popuwindo.LianMaiUserPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarouselController {

    View offlineView;
    View titleView;
    private View vipRootView;
    private View moreRootView;
    private GridView guestGridView;
    MoreVoiceCompereManager micSvgAdapter;
    private RecyclerView micRecyclerView;
    private MoreVoiceGuestAdapter vipSeatAdapter;
    RoomInfo roomInfo;
    private TextView gameRuleView;
    private TextView compereNameView;
    private VoiceGameAnimationView gameAnimationView;
    private VoiceMarryPanel topGameManager;
    private ActionHandler bottomGameManager;
    private AudienceConnectPopWindow audienceDialog;
    private LianMaiUserPopup lianMaiPopup;
    private GiftPanel audioHelper;
    private LinearLayout directLayout;
    private RelativeLayout rootLayout;
    private View micViewA;
    private View micViewB;
    private RelativeLayout micRootLayout;
    private FrameLayout compereContainer;
    private RefreshCallback refreshCallback;
    private Fragment parentFragment;
    VoicePagerAdapter audienceAdapter;
    private AnnouncementEditDialog announcementDialog;
    /**
     * Layout mode passed to initView: 18 selects the single-host pager layout and 19 selects the
     * multi-seat layout.
     */
    int viewMode;
    private String topicContent = null;
    ViewPager audiencePager;
    Context context;
    /**
     * Instance flag that gates the announcement editor and the offline tip. fillMicList can set it
     * to true but never clears it. It is separate from the static RoomInfo.isCompere, which
     * fillMicList sets from whether the current user sits on mic0 and which handleLianMaiMessage
     * and handleSeatClick read.
     */
    boolean isCompere;
    /**
     * Static, so every instance shares it. fillMicList clears and refills it with each non-null
     * seat (eight guests plus the host), and the static isUserOnMic reads it.
     */
    private static final ArrayList<MoreVoiceUserInfo> guestList = new ArrayList<>();
    LiveMoreVoiceGuestDialog guestDialog;
    VoiceGameSvgManagerView topSvgManager;
    VoiceGameSvgManagerView bottomSvgManager;
    SeatClickListener seatClickListener;
    VoiceMicListBean.DataBean micData;
    MoreVoiceAdapter micAdapter;
    private MicListCallback micListCallback;
    public final static String TAG = "theTestTag";
    private VoiceChaosView chaosManager;
    private RelativeLayout chaosLayout;
    private VoiceChaosSvgaView chaosSvgaView;
    /**
     * 0 means no game, 1 the heartbeat game and 2 the team PK. The chat handlers, the
     * refreshHeartbeat poll and every countdown callback read it to decide whether an animation
     * result still applies.
     */
    public static int currentGameType = 0;
    /**
     * True while the heartbeat countdown or its background animation plays. While it is set,
     * refreshHeartbeat leaves the panel hidden and the seat margin alone so the animation is not
     * overdrawn.
     */
    public static boolean isTopGameRunning = false;
    /**
     * Team PK counterpart of isTopGameRunning. playTeamPkCutDown sets it and the end of the PK
     * animation chain clears it.
     */
    public static boolean isBottomGameRunning = false;
    private ConstraintLayout countDownLayout;
    /**
     * Background image last applied by applyVoiceData. saveAnnouncement falls back to it when no
     * new image is given.
     */
    String bgImageUrl = null;
    final String logTag = CarouselController.class.getSimpleName();
    /**
     * The heartbeat animations run on this view and bottomGameSvgView, both found in the mode 19
     * layout. The team PK and chaos animations run on the two managers passed to the constructor
     * instead.
     */
    private VoiceGameSvgManagerView topGameSvgView;
    private VoiceGameSvgManagerView bottomGameSvgView;
    /**
     * True only while fillMicList finds the current user on the host seat (mic0).
     */
    private boolean isCompereSeatShown = false;


    /**
     * Only stores references; no view is inflated until initView. The SVGA preload starts here so
     * the game animations are ready before the first game message arrives.
     */
    public CarouselController(Context context, View rootView, VoiceGameSvgManagerView topSvgView, VoiceGameSvgManagerView botSvgView, View micALayout, View micBLayout, RoomInfo info, Boolean compere) {

        this.rootLayout = (RelativeLayout) rootView;
        this.micViewA = micALayout;
        this.micViewB = micBLayout;
        this.context = context;
        this.roomInfo = info;
        isCompere = compere;
        topSvgManager = topSvgView;
        bottomSvgManager = botSvgView;
        // 预加载动画
        VoiceGameSvgaHelper.INSTANCE.loadAllSvgas();
    }

    private void showAloneLayout() {
        // Replaces whatever the root holds with the single-host layout. initView assigns
        // refreshCallback before calling this, so the pager adapter receives a non-null callback.
        rootLayout.removeAllViews();
        rootLayout.addView(vipRootView);
        audiencePager = vipRootView.findViewById(R.id.vp_alone_voice_root);
        initPagerAdapter();
    }

    /**
     * Only the compere can edit. The dialog is built once and then only has its title and topic
     * refreshed. If context is null nothing is built, and the later null check skips showing.
     */
    public void showAnnouncementDialog() {
        if (!isCompere) {
            return;
        }
        if (announcementDialog == null) {
            Pair<String, String> pair = buildTitlePair();
            Context context = this.context;
            if (context != null) {
                announcementDialog = new AnnouncementEditDialog(context, pair.first, pair.second);
                // On save, the chosen topic becomes topicContent before saveAnnouncement runs, so
                // the request carries the new text. A null bg makes the request reuse bgImageUrl,
                // and showType 1 sets the public send flag.
                announcementDialog.setSaveOrSendClick((showType, topic) -> {
                    StatisticsUtil.recordEventWithLog("500030");
                    topicContent = topic;
                    saveAnnouncement(null, true, showType == 1);
                    return null;
                });
            }
        } else {
            announcementDialog.updateTitleContent(buildTitlePair());
        }
        if (announcementDialog != null) {
            announcementDialog.show();
            StatisticsUtil.recordEventWithLog("500034");
        }
    }

    /**
     * The title falls back to a fixed prompt unless the room has a nickname. The content is the
     * last saved topic and stays null until one exists.
     */
    private Pair<String, String> buildTitlePair() {
        String title = "输入话题";
        String content =  topicContent;
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getNickname())) {
            title = roomInfo.getNickname() + "欢迎您";
        }
        return new Pair<>(title, content);
    }

    public void stopTopGame() {
        // refreshGameViews creates the heartbeat panel only once the views and micData exist, so
        // with no mic data the details dialog is skipped.
        refreshGameViews();
        if (this.topGameManager != null) {
            this.topGameManager.showDetailsDialog();
        }
    }

    public void stopBottomGame() {
        // Same pattern as stopTopGame for the team PK manager. The PK manager is created without
        // checking micViewB.
        refreshGuestData();
        if (this.bottomGameManager != null) {
            this.bottomGameManager.showPkDetails();
        }
    }

    /**
     * The rule label opens the details of the running game: 1 the heartbeat game, 2 the team PK.
     */
    final void handleOwnerClick() {
        if (currentGameType == 1 && topGameManager != null) {
            topGameManager.showDetailsDialog();
        } else if (currentGameType == 2 && bottomGameManager != null) {
            bottomGameManager.showPkDetails();
        }
    }

    public void showAudioHelper() {
        if (context == null) {
            return;
        }
        if (audioHelper == null) {
            // The context must be an Activity, because the panel is built from the cast. The panel
            // is created once and reused for each later show.
            audioHelper = new GiftPanel((Activity) context);
            audioHelper.showPlayerDialog();
        } else {
            audioHelper.showPlayerDialog();
        }
    }


    public void showVipSeatTip() {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new ResetPagerRunnable(this));
    }

    private void showMoreLayout() {
        rootLayout.removeAllViews();
        rootLayout.addView(moreRootView);
        // These lookups must come before initAdapters, which dereferences the recycler, the host
        // container and the guest grid without null checks.
        micRootLayout = moreRootView.findViewById(R.id.rl_root);
        micRecyclerView = moreRootView.findViewById(R.id.live_voice_gridview);
        compereContainer = moreRootView.findViewById(R.id.gv_voice_compere);
        guestGridView = moreRootView.findViewById(R.id.gv_voice_guest);
        chaosSvgaView = moreRootView.findViewById(R.id.voiceGuestSvga);
        initAdapters();
    }

    private void initAudioPk() {
        // Chaos PK runs only in room type 19 with both PK flags set to 1. initView calls this
        // after chaosLayout and countDownLayout are found, because the manager is built with both.
        // Each call reuses the manager but requests PK info again.
        if (roomInfo.getRoomType() == 19 && roomInfo.getAudio_pk_status() == 1
                && roomInfo.getIs_audio_pk() == 1) {
            if (chaosManager == null) {
                chaosManager = new VoiceChaosView(this.context, chaosLayout, this, countDownLayout);
                // 开播预加载动画
                VoiceGameSvgaHelper.INSTANCE.playChaosStartAnim();
                chaosManager.setSvgaManager(bottomSvgManager);
            }
            chaosManager.setRoomInfo(roomInfo);
            chaosManager.requestPkInfo();
        }
    }

    // 根据麦位数据刷新心动/团战状态
    final void refreshHeartbeat() {
        if (context != null && micRootLayout != null && micViewA != null) {
            VoiceMicListBean.DataBean dataBean = micData;
            if (dataBean != null && micAdapter != null) {
                if (dataBean.getGameInfo() != null && micData.getGameId() == 1) {
                    if (micData.getGameInfo().getGameStatus() > 0) {
                        LogUtil2.d("theTestTag", "refershHeartbeat : 开始心动 : " + micData.getGameInfo().getGameStatus());
                        currentGameType = 1;
                        ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, true);
                        if (!isTopGameRunning) {
                            if (gameAnimationView != null) {
                                gameAnimationView.setMode(0);
                                if (topGameManager == null) {
                                    // The panel is created here only when gameAnimationView
                                    // exists. Otherwise the data push further down creates it.
                                    topGameManager = new VoiceMarryPanel(context, micAdapter, rootLayout, micRootLayout, micViewA, roomInfo);
                                }
                                topGameManager.setViewsVisible(true);
                            }
                        }
                        if (!isTopGameRunning) {
                            setMicMargin(1);
                        }
                    } else {
                        LogUtil2.d("theTestTag", "refershHeartbeat : 心动结束");
                        currentGameType = 0;
                        ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, false);
                        // false means only the animation view is hidden. The SVGA fade and reset
                        // belong to the chat-message path, which passes true.
                        hideTopGame(false);
                        animateMicTopMargin(1, true);
                        if (topGameManager != null) {
                            topGameManager.setViewsVisible(false);
                        }
                    }
                }
                if (micData.getGameInfo() != null && micData.getGameId() == 2) {
                    if (micData.getGameInfo().getGameStatus() > 0) {
                        LogUtil2.d("theTestTag", "refershHeartbeat : 开始团战 : " + micData.getGameInfo().getGameStatus());
                        currentGameType = 2;
                        ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, true);
                        if (!isBottomGameRunning) {
                            if (gameAnimationView != null) {
                                gameAnimationView.setMode(1);
                            }
                        }
                        if (!isBottomGameRunning) {
                            setMicMargin(2);
                        }
                    } else {
                        LogUtil2.d("theTestTag", "refershHeartbeat : 团战结束");
                        currentGameType = 0;
                        ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, false);
                        hideGuestGame(false);
                        animateMicTopMargin(2, true);
                    }
                }
                // The game data is passed on even while an animation runs, so panel state stays
                // current and only the visuals wait. The heartbeat panel receives the PK manager
                // as listener, which may still be null, and the PK manager receives the panel in
                // turn.
                if (micData.getGameId() == 1) {
                    if (micData.getGameInfo() == null) {
                        return;
                    }
                    if (topGameManager == null) {
                        topGameManager = new VoiceMarryPanel(context, micAdapter, rootLayout, micRootLayout, micViewA, roomInfo);
                    }
                    topGameManager.setGameListener(bottomGameManager);
                    topGameManager.setMicData(micData);
                    topGameManager.updateHatInfo(micData.getGameInfo(), false);
                    topGameManager.setGameStep(micData.getGameInfo().getGameStatus());
                    topGameManager.updateHeartResult(micData.getGameInfo().getHeartResult(), micData.getGameInfo().getUpdateTime(), false);
                } else if (micData.getGameId() == 2) {
                    if (micData.getGameInfo() == null) {
                        return;
                    }
                    if (bottomGameManager == null) {
                        bottomGameManager = new ActionHandler(context, this, micAdapter, rootLayout, micRootLayout, micViewB, roomInfo);
                    }
                    bottomGameManager.setPanel(topGameManager);
                    bottomGameManager.setMicData(micData);
                    bottomGameManager.updatePkInfo(micData.getGameInfo(), false);
                    bottomGameManager.setPkMode(micData.getGameInfo().getGameStatus());
                }
            }
        }
    }

    private void initAdapters() {
        micAdapter = new MoreVoiceAdapter(context);
        // Four columns lay the eight guest seats out in two rows of four, matching the order
        // fillMicList writes them.
        micRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        micRecyclerView.setAdapter(micAdapter);
        ((SimpleItemAnimator) micRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 主播位头像
        micSvgAdapter = new MoreVoiceCompereManager(context);
        micSvgAdapter.attachView(compereContainer);

        // 嘉宾位头像列表
        vipSeatAdapter = new MoreVoiceGuestAdapter(context);
        guestGridView.setAdapter(vipSeatAdapter);
        // 主播位容器宽度取屏幕短边的四分之一
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) compereContainer.getLayoutParams();
        // Example: a short side of 1080 px gives a host container 270 px wide.
        lp.width = AppGlobals.getShortSide(context) / 4;
        compereContainer.setLayoutParams(lp);

        // Each listener holds this controller, so seat clicks route back to handleSeatClick and
        // the related methods.
        micAdapter.setOnUserClickListener(new VoiceUserClickListener(this));
        //主播
        compereContainer.setOnClickListener(new VoiceCompereClickListener(this));
        //嘉宾
        guestGridView.setOnItemClickListener(new MoreVoiceItemClickListener(this));
    }

    // 根据玩法设置麦位上边距
    private void setMicMargin(int gmaeId) {
        if (micRecyclerView != null) {
            // 30dp for the heartbeat game and 67dp for anything else. These are the same end
            // values animateMicTopMargin uses, so a direct set and an animation land in the same
            // place.
            int topMargin = (gmaeId == 1) ? 30 : 67;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) micRecyclerView.getLayoutParams();
            params.topMargin = ViewFitterUtilKt.dpToPx(context, topMargin);
            micRecyclerView.setLayoutParams(params);
        }
    }

    // 终止心动/团战
    final void stopActiveGame() {
        // Any non-zero type other than 1 is treated as the team PK.
        if (currentGameType == 0) return;
        if (currentGameType == 1) {
            if (topGameManager != null) {
                topGameManager.showDetailsDialog();
            }
        } else {
            if (bottomGameManager != null) {
                bottomGameManager.showPkDetails();
            }
        }
    }

    private void playLoveBackground() {
        if (bottomGameSvgView != null) {
            // Both branches clear the running flag. Views are restored only while the heartbeat is
            // still current, and resumeGameAnimation acts only when loveEnded is false.
            bottomGameSvgView.showLoveBg(context, loveEnded -> {
                if (currentGameType == 1) {
                    isTopGameRunning = false;
                    resumeGameAnimation(loveEnded);
                } else {
                    isTopGameRunning = false;
                }
                return null;
            });
        }
    }

    private void playLoveCutDown() {
        // The panel and the animation view are hidden before the countdown so it plays over an
        // empty area.
        if (topGameManager != null) {
            topGameManager.setViewsVisible(false);
        }
        ViewFitterUtilKt.setVisibleOrGoneSafe(gameAnimationView, false);
        if (topGameSvgView != null) {
            // The flag is raised only when the countdown view exists, so refreshHeartbeat cannot
            // reshow the panel mid-countdown.
            isTopGameRunning = true;
            topGameSvgView.showLoveCutDown(context, countDownEnded -> {
                // If the game ended while the countdown played, the flag is cleared and nothing
                // else is touched.
                if (currentGameType != 1) {
                    isTopGameRunning = false;
                    return null;
                }
                // When the countdown completes, the background animation follows and the margin
                // animates from 0 to 30dp. The running flag stays true until the background
                // callback clears it. When it does not complete, the margin is set directly and
                // the views come back.
                if (countDownEnded) {
                    playLoveBackground();
                    animateMicTopMargin(1, false);
                    if (topGameManager != null) {
                        topGameManager.setProcessVisible(true);
                    }
                } else {
                    isTopGameRunning = false;
                    setMicMargin(1);
                    resumeGameAnimation(countDownEnded);
                }
                return null;
            });
        }
    }

    private void playTeamPkCutDown() {
        if (bottomGameManager != null) {
            bottomGameManager.setPkViewsVisible(false);
        }
        ViewFitterUtilKt.setVisibleOrGoneSafe(gameAnimationView, false);
        // Unlike the heartbeat countdown, this one plays on the constructor-supplied bottom
        // manager. A completed countdown chains into playTeamPkSvg, which keeps
        // isBottomGameRunning true until it ends.
        if (bottomSvgManager != null) {
            isBottomGameRunning = true;
            bottomSvgManager.showTeamPkCutDown(context, countDownEnded -> {
                if (currentGameType == 2) {
                    if (countDownEnded) {
                        playTeamPkSvg();
                    } else {
                        isBottomGameRunning = false;
                        stopBottomGameState(countDownEnded);
                    }
                } else {
                    isBottomGameRunning = false;
                }
                return null;
            });
        }
    }

    private void playTeamPkSvg() {
        if (topSvgManager != null) {
            // The first callback ends the PK animation: it clears the running flag and restores
            // the PK views. The second callback animates the seat margin from 0 to 67dp while the
            // PK is still current.
            topSvgManager.showTeamPkSvg(context, teamPkEnded -> {
                if (currentGameType != 2) {
                    isBottomGameRunning = false;
                    return null;
                }
                isBottomGameRunning = false;
                stopBottomGameState(teamPkEnded);
                return null;
            }, () -> {
                if (currentGameType != 2) {
                    isBottomGameRunning = false;
                    return null;
                }
                animateMicTopMargin(2, false);
                return null;
            });
        }
    }

    private void initPagerAdapter() {
        audienceAdapter = new VoicePagerAdapter(this.context, refreshCallback, isCompere, this.roomInfo, this.audiencePager, this.titleView);
        audiencePager.setAdapter(audienceAdapter);
    }

    public void refreshTopGame() {
        // With no PK manager, or its static pkMode at 0, this falls back to the heartbeat details.
        // Otherwise the PK manager is linked to the current panel and asked to confirm the switch.
        if (bottomGameManager == null || ActionHandler.pkMode == 0) {
            stopTopGame();
            return;
        }
        refreshGameViews();
        bottomGameManager.setPanel(topGameManager);
        bottomGameManager.confirmPkSwitch(0, 1);
    }

    public void refreshBottomGame() {
        // Mirror of refreshTopGame. It uses the panel's static gameStep and asks the panel to
        // confirm the switch.
        if (topGameManager == null || VoiceMarryPanel.gameStep == 0) {
            stopBottomGame();
            return;
        }
        refreshGuestData();
        topGameManager.setGameListener(bottomGameManager);
        topGameManager.confirmGameSwitch(1);
    }

    /**
     * A message may carry a chaos result, a sign-up report or both, and each is handled on its
     * own. Result types other than 1, 2 and 3 still create the manager but dispatch nothing.
     */
    public void showChaosResult(ChatMessage chatMessage) {
        VoiceChaosResult voiceChaosResult = chatMessage.getVoiceChaosResult();
        VoiceChaosPkReportResult voiceChaosPkReportResult = chatMessage.getVoiceChaosPkReportResult();
        if (context == null) {
            return;
        }
        if (voiceChaosResult != null) {
            if (chaosManager == null) {
                chaosManager = new VoiceChaosView(context, chaosLayout, CarouselController.this, countDownLayout);
                // 开播预加载动画
                VoiceGameSvgaHelper.INSTANCE.playChaosStartAnim();
                chaosManager.setSvgaManager(bottomSvgManager);
            }
            chaosManager.setRoomInfo(roomInfo);
            switch (voiceChaosResult.getType()) {
                case 1:
                    chaosManager.onResultReceived(voiceChaosResult);
                    break;
                case 2:
                    chaosManager.onContentReceived(voiceChaosResult.getVoiceChaosContentResult());
                    break;
                case 3:
                    chaosManager.onContentRefreshed(voiceChaosResult.getVoiceChaosContentResult(), true);
                    break;
            }
        }
        if (voiceChaosPkReportResult != null) {
            VoiceChaosReportDialog dialog = new VoiceChaosReportDialog(context);
            // A new dialog is built for each report. It shows the success variant when
            // sign_up_result is 1.
            dialog.show(voiceChaosPkReportResult.getSign_up_result() == 1, voiceChaosPkReportResult.getMessage());
        }
    }

    public void showVipSeatPopup() {
        // Rapid repeat taps are dropped. An existing popup reloads its list, and creating one for
        // the first time dismisses the audience dialog so the two popups do not overlap.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (context != null && roomInfo != null) {
            if (lianMaiPopup != null) {
                lianMaiPopup.loadMore();
            }
            if (lianMaiPopup == null) {
                hideAudienceDialog();
                lianMaiPopup = new LianMaiUserPopup(context, roomInfo.getRid() + "");
            }
            AppUtils.setLayoutInScreen(true, lianMaiPopup);
            lianMaiPopup.showWithAnimation();
            // showAtLocation runs only when the activity is alive and the popup is still not
            // showing after showWithAnimation.
            if (!((Activity) context).isFinishing() && !lianMaiPopup.isShowing()) {
                lianMaiPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Does nothing without a logged-in user. roomInfo must be non-null, and ChangeMicResultHandler
     * receives the outcome.
     */
    private void requestChangeMic(int micId) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomInfo.getRid() + "");
        requestParams.put("micNum", micId);
        NSAsyncHttpClient.getInstance().postParams("https://api.voiceroom.example/live/audoconnectV2/changeConnect", requestParams, new ChangeMicResultHandler(CarouselController.this));
    }

    // 动画后恢复心动视图
    private void resumeGameAnimation(boolean restore) {
        // restore false means the animation did not complete, so the panel and animation mode 0
        // come back right away.
        if (!restore) {
            if (topGameManager != null) {
                topGameManager.setViewsVisible(true);
            }
            if (gameAnimationView != null) {
                gameAnimationView.setMode(0);
            }
        }
    }

    // 结束心动特效
    private void hideTopGame(boolean fullReset) {
        ViewFitterUtilKt.setVisibleOrGoneSafe(gameAnimationView, false);
        // The full reset fades the love background first and resets both heartbeat SVGA views only
        // in the fade's callback, so the reset cannot cut the fade short.
        if (fullReset) {
            if (bottomGameSvgView != null) {
                bottomGameSvgView.disappearLoveBg(context, loveEnded -> {
                    if (topGameSvgView != null) topGameSvgView.reset();
                    if (bottomGameSvgView != null) bottomGameSvgView.reset();
                    return null;
                });
            }
        }
    }

    // 结束团战特效
    private void hideGuestGame(boolean fullReset) {
        ViewFitterUtilKt.setVisibleOrGoneSafe(gameAnimationView, false);
        // As with hideTopGame, only the chat-message path asks for the full reset. The fade and
        // reset then run inside DualDismissCallback.
        if (fullReset) {
            if (topSvgManager != null) {
                topSvgManager.disappearTeamPkSvg(context, new DualDismissCallback(this));
            }
        }
    }

    private void showHostName(String str) {
        String content;
        LogUtil2.d(this.logTag, "------ myRequsetStatus = " + ConnectVoiceInfo.myRequsetStatus + "  response  = " + str);
        // An empty nickname means nobody holds the host seat, so a fixed host-offline text is
        // shown instead.
        if (TextUtils.isEmpty(str)) {
            content = "主持已下麦";
        } else {
            content = str;
        }
        content = "主持：" + content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (context != null) {
            // The span covers characters 0 and 1, the two-character prefix added just above. For
            // example, the prefix plus a nickname colors only the prefix.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_fff112)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        compereNameView.setText(spannableStringBuilder);
        // A known host name also means the room is live, so the title replaces the offline view.
        setViewsVisibility(this.titleView, View.VISIBLE, this.offlineView, View.GONE);
    }

    public void loadRoomData(String rid) {
        // The connect-data request carries true to its handler. The VIP seat request passes type
        // 0.
        requestConnectData(rid, true);
        requestVipSeat(rid, "", 0);
    }

    public void updateMicSvg(ChatMessage chatMessage) {
        // 主播头像svg显示
        if (micSvgAdapter != null && TextUtils.equals(micSvgAdapter.getUsers().get(0).userId, "" + chatMessage.getUid())) {
            micSvgAdapter.playEmotion(0, chatMessage);
            LogUtil2.i(this.logTag, "updateUserMicSvg  itemPosition = " + 0);
        }
        // 嘉宾svg
        if (micAdapter == null) {
            return;
        }
        // Scans the eight guest seats and stops at the first seat owned by the message sender, so
        // at most one guest seat plays the emotion.
        for (int i = 0; i < micAdapter.getItemCount(); i++) {
            MoreVoiceUserInfo userInfo = micAdapter.getUsers().get(i);
            if (TextUtils.equals(userInfo.userId, "" + chatMessage.getUid())) {
                micAdapter.setEmotion(i, chatMessage);
                LogUtil2.i(this.logTag, "updateUserMicSvg itemPosition = " + i);
                return;
            }
        }
    }
    // 上传图片
    public void uploadImage(String logo2Remote) {
        RequestHelper.uploadImage(logo2Remote, new UploadImageCallback(this), null);
        // The loading dialog is shown after the upload starts. UploadImageCallback receives the
        // result.
        RequestHelper.showLoadingDialog(context, "图片上传中", true);
    }


    void fillMicList(VoiceMicListBean voiceMicListBean, boolean hasRequest) {
        LogUtil2.d("VoiceManager : ", "fillVoiceList >>> ");
        // Clearing comes before the null-data check, so a response without data still empties the
        // shared guest list.
        guestList.clear();
        ArrayList<MicBean> newList = new ArrayList();
        ArrayList itemList = new ArrayList();
        VoiceMicListBean.DataBean data = voiceMicListBean.getData();
        if (data == null) {
            return;
        }
        // Guest seats are written in the order mic1, 2, 5, 6, 3, 4, 7, 8. With four columns, row
        // one shows mics 1, 2, 5 and 6 and row two shows 3, 4, 7 and 8. The callback list is mic0
        // followed by those eight.
        itemList.add(data.getMic0());
        newList.add(data.getMic1());
        newList.add(data.getMic2());
        newList.add(data.getMic5());
        newList.add(data.getMic6());
        newList.add(data.getMic3());
        newList.add(data.getMic4());
        newList.add(data.getMic7());
        newList.add(data.getMic8());
        itemList.addAll(newList);
        // mic0 is appended last so index 8 marks the host seat for buildMicUserInfo and the branch
        // below.
        newList.add(data.getMic0());
        int i = 0;
        while (i < newList.size()) {
            MicBean bean = newList.get(i);
            MoreVoiceUserInfo build = buildMicUserInfo(bean, i);
            // A null seat is skipped, so the adapter keeps whatever it already held at that index
            // and guestList gets no entry for it.
            if (build != null) {
                if (i < 8) {
                    build.isIdentity = 0;
                    if (micAdapter != null) {
                        micAdapter.setUser(build, i);
                    }
                } else {
                    // 主播位
                    build.isIdentity = 2;
                    if (micSvgAdapter != null) {
                        micSvgAdapter.setUser(build, 0);
                    }
                }
                guestList.add(build);
            }
            i += 1;
        }
        if (micListCallback != null) {
            micListCallback.onMicListLoaded((ArrayList<MicBean>) itemList, data.getMyRequsetStatus(), hasRequest);
        }
        // A manage-host flag of 1 grants compere rights to this instance. Nothing here revokes
        // them.
        if (data.getIsManageHost() == 1) {
            isCompere = true;
        }
        LogUtil2.d(logTag, " isCompere = " + RoomInfo.isCompere);
        if (micAdapter != null) {
            micAdapter.notifyDataSetChanged();
        }
        vipSeatAdapter.notifyDataSetChanged();
        // Host-seat state is derived from mic0. Occupancy sets ConnectVoiceInfo.isHostMicUser, and
        // holding the seat yourself sets the static RoomInfo.isCompere and the seat-shown flag.
        // With no mic0 bean the static flags keep their old values and only the seat-shown flag is
        // cleared.
        if (data.getMic0() != null) {
            if (!TextUtils.isEmpty(data.getMic0().getUid())) {
                ConnectVoiceInfo.isHostMicUser = true;
            } else {
                ConnectVoiceInfo.isHostMicUser = false;
            }
            if (UserChecks.isCurrentUserId(data.getMic0().getUid())) {
                RoomInfo.isCompere = true;
                setCompereFlag(true);
            } else {
                RoomInfo.isCompere = false;
                setCompereFlag(false);
            }
            showHostName(data.getMic0().getNickname());
        } else {
            setCompereFlag(false);
        }
    }

    public String getTopicContent() {
        return topicContent;
    }

    // 获取麦位用户
    public List<MoreVoiceUserInfo> getGuestList() {
       // Returns the shared static list itself, so callers see later refills and clears.
       return guestList;
    }


    public MoreVoiceAdapter getMicAdapter() {
        return micAdapter;
    }

    public MoreVoiceCompereManager getMicSvgAdapter() {
        return micSvgAdapter;
    }

    public MoreVoiceGuestAdapter getVipSeatAdapter() {
        return vipSeatAdapter;
    }

    public LiveMoreVoiceGuestDialog getGuestDialog() {
        return guestDialog;
    }

    public void dismissGuestDialog() {
        // The reference is dropped only when the dialog was showing. A hidden dialog stays cached
        // and getGuestDialog still returns it.
        if (guestDialog != null && guestDialog.isShowing()) {
            guestDialog.dismiss();
            guestDialog = null;
        }
    }

    public void showAudioHelperIfNeeded() {
        if (context == null) {
            return;
        }
        // Creates the panel without showing it, then initialises the RTC engine.
        if (audioHelper == null) {
            audioHelper = new GiftPanel((Activity) context);
        }
        audioHelper.initRtcEngine();
    }

    void handleSeatClick(int i, MoreVoiceUserInfo moreVoiceUserInfo, boolean z) {
        // When z is true, an empty seat does nothing, your own seat opens the audience dialog and
        // another user's seat goes to the listener. When z is false, guests who are not logged in
        // and occupied seats go to the listener, an empty seat is ignored for the compere, and for
        // anyone else an empty seat opens the audience dialog.
        if (z) {
            if (moreVoiceUserInfo.userId == null) {
                noop(i);
            } else if (UserChecks.isCurrentUserId(moreVoiceUserInfo.userId)) {
                showAudienceDialog(i);
            } else {
                // 点击某个不是当前用户的用户头像
                seatClickListener.onSeatClick(moreVoiceUserInfo);
                StatisticsUtil.recordEventWithLog("67773");
            }
        } else {
            if (AppGlobals.currentUser == null || moreVoiceUserInfo.userId != null) {
                // 点击用户头像/无人麦位
                seatClickListener.onSeatClick(moreVoiceUserInfo);
                StatisticsUtil.recordEventWithLog("67773");
                return;
            } else if (RoomInfo.isCompere) {
                return;
            }
            showAudienceDialog(i);
        }
    }

    public void saveAnnouncement(String bg, boolean needSendMessage, boolean sendPublic) {
        HashMap<String, String> params = new HashMap<>();
        // An empty bg keeps the last applied background image. isSend is 1 for a public send and 0
        // otherwise.
        if (TextUtils.isEmpty(bg)) {
            params.put("bgImg",bgImageUrl+"");
        }else {
            params.put("bgImg",bg);
        }
        params.put("isSend", sendPublic ? "1" : "0");
        // The room id is sent only for room type 19. OperationResultCallback receives bg and
        // needSendMessage to act on the result.
        if (roomInfo.getRoomType() == 19) {
            params.put("rid", roomInfo.getRid() + "");
        }
        params.put("topicContent",topicContent);

        RequestHelper.postRequest("https://api.voiceroom.example/live/roomlive/setRoomAudoData", new OperationResultCallback(this, bg, needSendMessage), params, null);
    }

    public void hideOfflineView() {
        // Needs both views, which exist only after initView has inflated a layout.
        if (offlineView != null && titleView != null) {
            setViewsVisibility(offlineView, View.GONE, titleView, View.VISIBLE);
        }
    }

    public void applyVoiceData(VoiceData voiceData) {
        if (voiceData != null) {
            // The topic is taken from the server even when it is null, replacing any local draft.
            topicContent  = voiceData.getTopicContent();
            LogUtil2.d("VoiceManagerContent : ", topicContent);
            // 设置播报板图片
            if (!TextUtils.isEmpty(voiceData.getBgImg()) && audiencePager != null) {
                // Toasts fire only on a changed image. Non-compere users are also compared against
                // the value stored in ZalvoTiaApplication.appVersionName, which is then updated.
                if (!TextUtils.equals(bgImageUrl, voiceData.getBgImg())) {
                    if (isCompere) {
                        ToastUtils.showToast("操作成功");
                    } else if (!isCompere && !TextUtils.equals(voiceData.getBgImg(), ZalvoTiaApplication.appVersionName)) {
                        ToastUtils.showToast("主播添加了照片");
                    }
                    ZalvoTiaApplication.appVersionName = voiceData.getBgImg();
                    // A changed image is shown on pager page 1, and an unchanged one moves back to
                    // page 0. Example: the first call with image a finds bgImageUrl null, shows a
                    // on page 1 and stores a. A second call with a goes to page 0.
                    audienceAdapter.showBackground(voiceData.getBgImg());
                    audiencePager.setCurrentItem(1);
                } else {
                    audiencePager.setCurrentItem(0);
                }
            } else if (audienceAdapter != null && audiencePager != null) {
                audiencePager.setCurrentItem(0);
                audienceAdapter.hideBackground();
            }
            bgImageUrl = voiceData.getBgImg();
        }
    }

    public void requestVipSeat(String rid, String name, int type) {
        // An empty room id sends no request. type is forwarded to VoiceTokenHandler.
        if (TextUtils.isEmpty(rid)) {
            return;
        }
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", rid);
        httpClient.getWithParams("https://api.voiceroom.example/live/audoconnectV2/getVipSeat", nSRequestParams, new VoiceTokenHandler(this, type));
    }

    public void updateVipSeat(VoiceTokenResult voiceTokenResult, int i) {
        // Only code 200 updates the seat. Any other result just redraws the guest grid.
        if (voiceTokenResult != null && voiceTokenResult.getCode() == 200) {
            MoreVoiceUserInfo build = new MoreVoiceUserInfo();
            // vipUid 0 is an empty VIP seat. userId stays null so handleSeatClick treats it as
            // vacant, while name and image still fill the placeholder.
            if (voiceTokenResult.getData().getVipUid() == 0) {
                build.userId = null;
                build.userName = voiceTokenResult.getData().getNickname();
                build.headImage = voiceTokenResult.getData().getHeadimage();
            } else {
                build.userId = voiceTokenResult.getData().getVipUid() + "";
                build.userName = voiceTokenResult.getData().getNickname();
                build.headImage = voiceTokenResult.getData().getHeadimage();
                build.setIsStealth(voiceTokenResult.getData().getIsStealth());
            }
            LogUtil2.d(logTag, "userId = " + build.userId + " name = " + build.userName + "    headImage =" + build.headImage);
            MoreVoiceGuestAdapter moreVoiceGuestAdapter = vipSeatAdapter;
            if (moreVoiceGuestAdapter != null) {
                moreVoiceGuestAdapter.setGuest(build, 0);
            }
            // Room type 19 with a logged-in user: the user's VIP flag mirrors whether they hold
            // the seat. The grab state is 0 when they cannot afford vipMoney and 1 when they can
            // and the seat belongs to someone else. If they hold the seat themselves the state is
            // left as it was.
            if (roomInfo.getRoomType() == 19 && AppGlobals.currentUser != null) {
                if (UserChecks.isCurrentUser((long) voiceTokenResult.getData().getVipUid())) {
                    AppGlobals.currentUser.setIsVipSeat(1);
                } else {
                    AppGlobals.currentUser.setIsVipSeat(0);
                }
                if (voiceTokenResult.getData() == null || voiceTokenResult.getData().getMyMoney() < voiceTokenResult.getData().getVipMoney()) {
                    vipSeatAdapter.setCanQiangState(0);
                } else if (voiceTokenResult.getData().getVipUid() != AppGlobals.currentUser.getUid()) {
                    vipSeatAdapter.setCanQiangState(1);
                }
            }
            // i 0 returns here, so the guest dialog is not updated and the final
            // notifyDataSetChanged does not run. A non-zero i requires guestDialog to be non-null.
            if (i == 0) {
                return;
            }
            guestDialog.setInfo(this.roomInfo, voiceTokenResult);
        }
        if (vipSeatAdapter != null) {
            vipSeatAdapter.notifyDataSetChanged();
        }
    }

    public void updateMicMoney(int micNum, long micMoney) {
        // Both seat managers receive the value and each decides which of its seats the first
        // argument matches.
        if (micSvgAdapter != null) {
            micSvgAdapter.updateMoney(micNum, micMoney);
        }
        if (micAdapter != null) {
            micAdapter.updateMoney(micNum, micMoney);
        }
    }

    public static boolean isUserOnMic(String userId) {
        // Static check over every seat last filled, host included.
        if (guestList.size() > 0) {
            for (MoreVoiceUserInfo item : guestList) {
                if (TextUtils.equals(item.userId, userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void updateMicState(long uid, int opCode) {
        // Forwarded to both managers. handleLianMaiMessage passes 1 for a mute and 0 for an
        // unmute.
        if (micSvgAdapter != null) {
            micSvgAdapter.updateVoiceStatus(uid, opCode);
        }
        if (micAdapter != null) {
            micAdapter.updateVoiceState(uid, opCode);
        }
    }

    // 动画调整麦位上边距
    private void animateMicTopMargin(int gameId, boolean reverse) {
        // Runs over 300 ms from 0 to the game's margin, or back when reverse is set. Example:
        // gameId 2 with reverse true goes from 67dp to 0dp. Each frame converts dp to pixels and
        // skips the update if the context or recycler is gone.
        int endMargin = (gameId == 1) ? 30 : 67;
        ValueAnimator animator;
        if (reverse) {
            animator = ValueAnimator.ofInt(endMargin, 0);
        } else {
            animator = ValueAnimator.ofInt(0, endMargin);
        }
        animator.setDuration(300).addUpdateListener(animation -> {
            int margin = (Integer) animation.getAnimatedValue();
            if (context != null && micRecyclerView != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) micRecyclerView.getLayoutParams();
                params.topMargin = ViewFitterUtilKt.dpToPx(context, margin);
                micRecyclerView.setLayoutParams(params);
            }
        });
        animator.start();
    }

    public void handleChatMessage(ChatMessage chatMessage) {
        // Both managers are refreshed with the current micData first, so the forwarded message
        // acts on up-to-date seat data.
        refreshGameViews();
        refreshGuestData();
        if (topGameManager != null) {
            topGameManager.onChatMessage(chatMessage);
        }
        if (bottomGameManager != null) {
            bottomGameManager.handleMessage(chatMessage);
        }
        ConnectVoiceInfo voiceLianMaiInfo = chatMessage.getVoiceLianMaiInfo();
        // Type 31 drives game 1. The countdown plays only on entering game 1 with status 1.
        // currentGameType is set after the check, so repeated status messages do not replay it,
        // and also before the countdown, whose callback checks it and may run at once.
        if (voiceLianMaiInfo != null && voiceLianMaiInfo.type == 31) {
            // Each type 31 message asks the SVGA resource manager to start its download thread.
            SvgaResourceManager.Companion.getInstance().createDownloadThread();
            if (voiceLianMaiInfo.gameStatus > 0) {
                LogUtil2.d("theTestTag", "getMicChatMsg : 开始心动 : " + voiceLianMaiInfo.gameStatus);
                ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, true);
                if (currentGameType != 1) {
                    if (voiceLianMaiInfo.gameStatus == 1) {
                        currentGameType = 1;
                        playLoveCutDown();
                    }
                }
                currentGameType = 1;
            } else {
                LogUtil2.d("theTestTag", "getMicChatMsg : 心动结束");
                currentGameType = 0;
                ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, false);
                hideTopGame(true);
                animateMicTopMargin(1, true);
                if (topGameManager!=null){
                    topGameManager.setProcessVisible(false);
                }
            }
        }
        // Type 41 follows the same rules for the team PK: the countdown plays only when status 1
        // arrives while the type is not already 2. Example: status 2 seen first shows the rule
        // label and sets type 2 with no countdown. Status 0 fully resets the PK effects and
        // animates the margin from 67dp to 0dp.
        if (voiceLianMaiInfo != null && voiceLianMaiInfo.type == 41) {
            if (voiceLianMaiInfo.gameStatus > 0) {
                LogUtil2.d("theTestTag", "getMicChatMsg : 开始团战 : gameId : " + currentGameType + " , status : " + voiceLianMaiInfo.gameStatus);
                ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, true);
                if (currentGameType != 2) {
                    if (voiceLianMaiInfo.gameStatus == 1) {
                        currentGameType = 2;
                        playTeamPkCutDown();
                    }
                }
                currentGameType = 2;
            } else {
                LogUtil2.d("theTestTag", "getMicChatMsg : 团战结束");
                currentGameType = 0;
                ViewFitterUtilKt.setVisibleOrGoneSafe(gameRuleView, false);
                hideGuestGame(true);
                animateMicTopMargin(2, true);
            }
        }
        if (voiceLianMaiInfo != null) {
            int type = voiceLianMaiInfo.type;
        }
    }

    /**
     * Implemented by CarouselRefreshListener, which initView hands to the single-host pager
     * adapter.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    public void setParentFragment(Fragment fragment) {
        parentFragment = fragment;
    }

    // 刷新心动视图
    public void refreshGameViews() {
        // All five references must exist before the panel is created. Otherwise nothing happens
        // and topGameManager may stay null.
        if (context != null && micRootLayout != null && micViewA != null && micData != null && micAdapter != null) {
            if (this.topGameManager == null) {
                this.topGameManager = new VoiceMarryPanel(context, this.micAdapter, this.rootLayout, this.micRootLayout, this.micViewA, roomInfo);
            }
            this.topGameManager.setMicData(this.micData);
        }
    }

    // 刷新团战视图
    public void refreshGuestData() {
        if (context != null && micRootLayout != null && micData != null && micAdapter != null) {
            if (bottomGameManager == null) {
                bottomGameManager = new ActionHandler(context, this, micAdapter, rootLayout, micRootLayout, micViewB, roomInfo);
            }
            bottomGameManager.setMicData(micData);
        }
    }

    /**
     * Each branch inflates its layout only when VisibilityUtils.isNotNull returns false for that
     * root. Any other mode, or a root that already passes the check, only logs.
     */
    public void initView(int mode) {
        if (context == null) {
            return;
        }
        refreshCallback = new CarouselRefreshListener(this);
        viewMode = mode;
        if (!VisibilityUtils.isNotNull(vipRootView) && mode == 18) {
            Log.i("LiveChatFragment", " 222222222222222");
            vipRootView = View.inflate(context, R.layout.mb_live_voice_aloe_layout, null);
            titleView = vipRootView.findViewById(R.id.cv_title);
            offlineView = vipRootView.findViewById(R.id.tv_offline);
            showAloneLayout();
            // An offline room shows the VIP seat tip to viewers. A live room, or the compere, sees
            // the title instead.
            if (roomInfo.getStatus() == 0 && !isCompere) {
                showVipSeatTip();
            } else {
                setViewsVisibility(titleView, View.VISIBLE, offlineView, View.GONE);
            }
        } else if (!VisibilityUtils.isNotNull(moreRootView) && mode == 19) {
            Log.i("LiveChatFragment", " 33333333333333" + isCompere);
            moreRootView = View.inflate(context, R.layout.mb_live_voice_more_layout, null);
            // The views must be found in this order. The chaos layout and countdown layout are
            // needed by initAudioPk, the rule label needs its listener, and showMoreLayout builds
            // the adapters that fillMicList uses.
            gameRuleView = moreRootView.findViewById(R.id.tvVocieGameRule);//心动团战规则
            compereNameView = moreRootView.findViewById(R.id.tv_compere_name);
            chaosLayout = moreRootView.findViewById(R.id.voiceChaosLayout);
            countDownLayout = moreRootView.findViewById(R.id.include_union_contest_count_down);
            initAudioPk();
            gameAnimationView = moreRootView.findViewById(R.id.voiceGameAnimationView);
            topGameSvgView = moreRootView.findViewById(R.id.voiceGameSvgTopView);
            bottomGameSvgView = moreRootView.findViewById(R.id.voiceGameSvgBottomView);
            gameRuleView.setOnClickListener(new OwnerClickListener(this));
            directLayout = moreRootView.findViewById(R.id.ll_direct);
            showMoreLayout();
            titleView = moreRootView.findViewById(R.id.cv_title);
            offlineView = moreRootView.findViewById(R.id.tv_offline);
            if (titleView != null) {
                if (roomInfo.getStatus() == 0 && !isCompere) {
                    showVipSeatTip();
                } else {
                    setViewsVisibility(titleView, View.VISIBLE, offlineView, View.GONE);
                }
            }
            // Seeds the grid with an all-empty mic list. guestList ends empty, no adapter seat is
            // set, and since mic0 is null the seat-shown flag is cleared.
            VoiceMicListBean voiceMicListBean = new VoiceMicListBean();
            VoiceMicListBean.DataBean dataBean = new VoiceMicListBean.DataBean();
            dataBean.setMic0(null);
            dataBean.setMic1(null);
            dataBean.setMic2(null);
            dataBean.setMic3(null);
            dataBean.setMic4(null);
            dataBean.setMic5(null);
            dataBean.setMic6(null);
            dataBean.setMic7(null);
            dataBean.setMic8(null);
            voiceMicListBean.setData(dataBean);
            fillMicList(voiceMicListBean, false);
            // Seeds an empty VIP seat: vipUid 0 with myMoney 0 below vipMoney 20000 sets the grab
            // state to 0 in room type 19. i 0 leaves the guest dialog alone.
            VoiceTokenResult voiceTokenResult = new VoiceTokenResult();
            voiceTokenResult.setCode(200);
            VoiceTokenResult.DataBean dataBean2 = new VoiceTokenResult.DataBean();
            dataBean2.setMyMoney(0);
            dataBean2.setVipMoney(20000);
            dataBean2.setVipUid(0);
            dataBean2.setNickname("");
            dataBean2.setHeadimage("");
            dataBean2.setEndTime(0);
            voiceTokenResult.setData(dataBean2);
            updateVipSeat(voiceTokenResult, 0);
        }
        Log.i("LiveChatFragment", " 444444444444444444444444444444444");
    }

    public void showAudienceDialog(int index) {
        if (context == null) {
            return;
        }
        // A guest who is not logged in gets the login helper instead of the dialog.
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelperWithType((Activity) context, 12);
            return;
        }
        // The zero-based seat index is shifted by one before mapStatusCode turns it into the mic
        // number the dialog uses.
        int micNum = AnnouncementPopWindow.Companion.mapStatusCode(index + 1);
        LogUtil2.d("AudienceDialogs 0 : ", index + " , " + micNum);
        if (audienceDialog != null) {
            audienceDialog.setMicNum(micNum);
        }
        if (audienceDialog == null) {
            audienceDialog = new AudienceConnectPopWindow(this.context, micNum, roomInfo);
        }
        audienceDialog.show4(rootLayout);
        // Once the dialog is visible, connect data is requested again so its request state is
        // current. false is passed to the handler.
        if (roomInfo != null && audienceDialog.isShowing()) {
            requestConnectData("" + roomInfo.getRid(), false);
        }
    }

    public void cancelVipSeatRequest() {
        // Reloads the popup list, and only while it is showing.
        if (UserChecks.isPopupShowing(lianMaiPopup)) {
            lianMaiPopup.loadMore();
        }
    }

    /**
     * Neither view is null-checked, so both must be non-null.
     */
    final void setViewsVisibility(View view, int viewVisibility, View otherView, int otherViewVisibility) {
        view.setVisibility(viewVisibility);
        otherView.setVisibility(otherViewVisibility);
    }

    private void noop(int micNum) {

    }

    public interface SeatClickListener {
        <T> void onSeatClick(T content);

        <T> void onSeatClick(MoreVoiceUserInfo moreVoiceUserInfo);
    }

    public void setSeatClickListener(SeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    public boolean isCompere() {
        return isCompere;
    }

    public boolean isCompereSeatShown() {
        return isCompereSeatShown;
    }

    private void setCompereFlag(boolean flag) {
        // fillMicList sets this to true only when the current user occupies mic0.
        isCompereSeatShown = flag;
        LinearLayout layout = directLayout;
    }

    private MoreVoiceUserInfo buildMicUserInfo(MicBean micBean, int i) {
        // A null bean returns null, which leaves that seat empty in fillMicList.
        if (micBean != null) {
            syncHostPhiz(micBean);
            MoreVoiceUserInfo userInfo = new MoreVoiceUserInfo(0);
            userInfo.userId = micBean.getUid();
            userInfo.headImage = micBean.getHeadimage();
            // A missing quiet flag counts as 0. Any other non-numeric value makes parseInt throw
            // NumberFormatException.
            userInfo.isVoice = Integer.parseInt(TextUtils.isEmpty(micBean.getIsQuiet()) ? "0" : micBean.getIsQuiet());
            userInfo.setHeadimage(micBean.getHeadimage());
            userInfo.setMicNum(micBean.getMicNum() + "");
            userInfo.setConnectStatus(micBean.getConnectStatus());
            userInfo.setIsQuiet(Integer.parseInt(TextUtils.isEmpty(micBean.getIsQuiet()) ? "0" : micBean.getIsQuiet()));
            userInfo.setUid(micBean.getUid());
            userInfo.setWealth(micBean.getWealth());
            TextUtils.isEmpty(micBean.getNickname());
            // A missing nickname falls back to the host label for index 8 and to the audience
            // label for every other seat.
            if (!TextUtils.isEmpty(micBean.getNickname())) {
                userInfo.userName = micBean.getNickname();
                userInfo.setNikename(micBean.getNickname());
            } else if (i == 8) {
                userInfo.userName = context.getResources().getString(R.string.mb_voice_host_name);
                userInfo.setNikename(context.getResources().getString(R.string.mb_voice_host_name));
            } else {
                userInfo.userName = context.getResources().getString(R.string.mb_voice_audience_user_name);
                userInfo.setNikename(context.getResources().getString(R.string.mb_voice_audience_user_name));
            }
            userInfo.setNikename(micBean.getNickname());
            userInfo.setCity(micBean.getCity());
            userInfo.setSetQuietUid(micBean.getSetQuietUid());
            userInfo.setIsStealth(micBean.getIsStealth());
            userInfo.setSex(micBean.getSex());
            userInfo.setHeadframe(micBean.getHeadframe());
            userInfo.myMoney = micBean.getGetMoney();
            // Every seat starts as identity 0. fillMicList raises the host seat to 2 afterwards.
            userInfo.isIdentity = 0;
            userInfo.setVoice_circle_url(micBean.getVoice_circle_url());
            return userInfo;
        }
        return null;
    }

    private void syncHostPhiz(MicBean micBean) {
        // Runs for every non-null seat. When the seat belongs to the current user inside a
        // LiveRoomChatFragment, the footer's phiz view is hidden.
        if (AppGlobals.currentUser != null && TextUtils.equals(micBean.getUid(), AppGlobals.currentUser.getUid() + "")) {
            if (parentFragment instanceof LiveRoomChatFragment) {
                LiveRoomChatFragment liveRoomChatFragment = (LiveRoomChatFragment) parentFragment;
                liveRoomChatFragment.footerView.hideView(liveRoomChatFragment.footerView.getPhizView());
                micBean.getMicNum();
            }
        }
    }

    public void setMicListCallback(MicListCallback micListCallback) {
        this.micListCallback = micListCallback;
    }

    public void releaseGameSvgs() {
        // Resets only the two constructor-supplied managers, which carry the team PK and chaos
        // animations, then sets the animation view to mode 1.
        if (topSvgManager != null) {
            topSvgManager.reset();
        }
        if (bottomSvgManager != null) {
            bottomSvgManager.reset();
        }
        if (gameAnimationView != null) {
            gameAnimationView.setMode(1);
        }
    }

    public void applyForMic(String userId, int micChoice) {
        // Taps within 100 ms of the last one are dropped.
        if (FastClickUtil.isFastDoubleClick(100)) {
            return;
        }
        MBLiveChatHelper.INSTANCE.requestAudioConnect(userId, micChoice, voiceConnectInfo -> {
            if (voiceConnectInfo != null) {
                if (voiceConnectInfo.getCode() == 200) {
                    ToastUtils.showToast("已申请，请耐心等待接通");
                    if (audienceDialog != null) {
                        audienceDialog.updateRequestStatus(1, true);
                        StatisticsUtil.recordEventWithLog("67772");
                    }
                } else {
                    ToastUtils.showToast(voiceConnectInfo.getMessage());
                }
            }
            // The dialog closes whatever the outcome, including a null response. Only code 200
            // marks it as requested with status 1.
            if (audienceDialog != null && audienceDialog.isShowing()) {
                audienceDialog.dismiss();
            }
            return null;
        });
    }

    // 释放资源
    public void releaseAll() {
        // Each released helper is set to null, so a later call builds a new one.
        GiftPanel giftPanel = this.audioHelper;
        if (giftPanel != null) {
            giftPanel.release();
            this.audioHelper = null;
        }
        VoiceChaosView voiceChaosView = chaosManager;
        if (voiceChaosView != null) {
            voiceChaosView.stopTimers();
            this.chaosManager = null;
        }
    }

    public void resetGames() {
        // The managers are released but their references are kept. Only the heartbeat running flag
        // is cleared, not the PK flag.
        if (topGameManager != null) {
            topGameManager.release();
        }
        if (bottomGameManager != null) {
            bottomGameManager.release();
        }
        if (chaosManager != null) {
            chaosManager.stopTimers();
        }
        if (micSvgAdapter != null) {
            micSvgAdapter.releaseSvga();
        }
        isTopGameRunning = false;
    }

    public void hideAudienceDialog() {
        if (audienceDialog != null) {
            audienceDialog.dismissIfShowing();
        }
    }

    public void updateStatusText(String path) {
        // The same SVGA path plays on the chaos view, the guest seats and the host seat.
        if (chaosSvgaView != null) {
            chaosSvgaView.play(path);
        }
        if (micAdapter != null) {
            micAdapter.setWinSvgaPath(path);
        }
        if (micSvgAdapter != null) {
            micSvgAdapter.playChaosEffect(path);
        }
    }

    public void setMyRequestStatus(int status) {
        // The static status is written first so anything that reads it sees the same value the
        // dialog shows.
        ConnectVoiceInfo.myRequsetStatus = status;
        if (!UserChecks.isNull((Object) audienceDialog)) {
            audienceDialog.updateRequestStatus(status, true);
        }
    }

    public void dismissVipPopup() {
        if (audienceDialog != null && audienceDialog.isShowing()) {
            audienceDialog.dismiss();
        }
    }

    private void removeGuest(long uid) {
        if (UserChecks.isPopupShowing(lianMaiPopup)) {
            lianMaiPopup.removeUser(uid);
        }
    }

    public void handleLianMaiMessage(ChatMessage chatMessage) {
        ConnectVoiceInfo voiceLianMaiInfo = chatMessage.getVoiceLianMaiInfo();
        if (voiceLianMaiInfo == null) {
            return;
        }
        // Types 1, 5, 15 and 21 keep this true and request connect data again at the end. Every
        // other type clears it.
        boolean refreshList = true;
        switch (voiceLianMaiInfo.type) {
            case 0:
                // Counts pending requests. Only the compere's popup reloads.
                ConnectVoiceInfo.myRequsetLianMaiNumber++;
                if (RoomInfo.isCompere) {
                    cancelVipSeatRequest();
                }
                refreshList = false;
                break;
            case 1:
                // actRes 6 is a successful connect. The joining user is told to wear headphones in
                // room type 19 when no wired headset is in, and their status becomes 2. The
                // compere's open popup marks that user as connected on their mic.
                if (voiceLianMaiInfo.actRes == 6) {
                    // 连麦操作成功
                    if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                        if (context != null && roomInfo != null) {
                            AudioManager audioManager = (AudioManager) ((Activity) context).getSystemService(Context.AUDIO_SERVICE);
                            if (roomInfo.getRoomType() == 19 && !audioManager.isWiredHeadsetOn()) {
                                ToastUtils.showToastInContext2(AppGlobals.appContext, "连麦成功，请佩戴耳机");
                            }
                        }
                        setMyRequestStatus(2);
                    }
                    if (RoomInfo.isCompere && UserChecks.isPopupShowing(lianMaiPopup)) {
                        lianMaiPopup.updateConnectStatus(voiceLianMaiInfo.srcuid, 1, voiceLianMaiInfo.srcMicNum + "");
                    }
                } else if (RoomInfo.isCompere) {
                    if (voiceLianMaiInfo.actRes == 2 || voiceLianMaiInfo.actRes == 7) {
                        removeGuest(voiceLianMaiInfo.srcuid);
                    }
                    if (voiceLianMaiInfo.actRes == 7) {
                        ToastUtils.showToastMessage(voiceLianMaiInfo.srcMicNum + "号麦，上麦失败了");
                    }
                } else if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                    ConnectVoiceInfo.myRequsetStatus = 0;
                    setMyRequestStatus(0);
                }
                break;
            case 2:
                // A timed-out request resets the requester's status and removes them from the
                // compere's list.
                if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                    setMyRequestStatus(0);
                    ToastUtils.showToastMessage("申请上麦超时");
                }
                if (RoomInfo.isCompere) {
                    removeGuest(voiceLianMaiInfo.srcuid);
                }
                refreshList = false;
                break;
            case 3:
                if (RoomInfo.isCompere) {
                    removeGuest(voiceLianMaiInfo.srcuid);
                    // The pending count is decremented but never drops below 0.
                    if (ConnectVoiceInfo.myRequsetLianMaiNumber != 0) {
                        ConnectVoiceInfo.myRequsetLianMaiNumber--;
                    }
                }
                if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                    setMyRequestStatus(0);
                }
                refreshList = false;
                break;
            case 5:
                // Clears the VIP seat to the same empty placeholder initView uses. The guest
                // dialog is updated only if it exists, and the popup list, request status and
                // playback are reset.
                showVipSeatTip();
                boolean showDialog = getGuestDialog() != null;
                VoiceTokenResult info = new VoiceTokenResult();
                VoiceTokenResult.DataBean dataBean = new VoiceTokenResult.DataBean();
                dataBean.setVipUid(0);
                dataBean.setHeadimage("");
                dataBean.setNickname("");
                dataBean.setVipMoney(20000);
                info.setData(dataBean);
                info.setCode(200);
                updateVipSeat(info, showDialog ? 1 : 0);
                if (lianMaiPopup != null) {
                    lianMaiPopup.clearList();
                }
                setMyRequestStatus(0);
                if (audioHelper != null) {
                    audioHelper.stopPlayback();
                }
                break;
            case 6:
                // Type 6 is a mute. Failures (actRes 2) and successes are reported only to the
                // affected user, with actType 1 choosing the self-action message. The dialog icon
                // receives the message type.
                if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                    if (voiceLianMaiInfo.actRes == 2) {
                        ToastUtils.showToastMessage(voiceLianMaiInfo.srcMicNum + "号麦位麦克风关闭失败，请重试!");
                    } else {
                        if (voiceLianMaiInfo.actType == 1) {
                            ToastUtils.showToastResId(R.string.mb_voice_tips_close_voice);
                        } else {
                            ToastUtils.showToastMessage("您已被主播禁止发言");
                        }
                        if (audienceDialog != null) {
                            audienceDialog.updateVoiceIcon(voiceLianMaiInfo.type);
                        }
                    }
                }
                // Seat icons change only when actRes is 1, with opCode 1 marking the seat muted.
                if (voiceLianMaiInfo.actRes == 1) {
                    updateMicState(voiceLianMaiInfo.srcuid, 1);
                    if (lianMaiPopup != null) {
                        lianMaiPopup.updateMicVoiceStatus(voiceLianMaiInfo.srcuid, 1);
                    }
                }
                refreshList = false;
                break;
            case 7:
                // Type 7 mirrors type 6 for unmuting. The seat state becomes 0 when actRes is 1.
                if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                    if (voiceLianMaiInfo.actRes == 2) {
                        ToastUtils.showToastMessage(voiceLianMaiInfo.srcMicNum + "号麦位麦克风打开失败，请重试!");
                    } else {
                        if (voiceLianMaiInfo.actType == 1) {
                            ToastUtils.showToastMessage("麦克风打开");
                        } else {
                            ToastUtils.showToastMessage("您已被主播恢复发言");
                        }
                        if (audienceDialog != null) {
                            audienceDialog.updateVoiceIcon(voiceLianMaiInfo.type);
                        }
                    }
                }
                if (voiceLianMaiInfo.actRes == 1) {
                    updateMicState(voiceLianMaiInfo.srcuid, 0);
                    if (lianMaiPopup != null) {
                        lianMaiPopup.updateMicVoiceStatus(voiceLianMaiInfo.srcuid, 0);
                    }
                }
                refreshList = false;
                break;
            case 9:
                if (UserChecks.isPopupShowing(lianMaiPopup)) {
                    lianMaiPopup.updateMicNum(voiceLianMaiInfo.srcuid, voiceLianMaiInfo.srcMicNum);
                }
                refreshList = false;
                break;
            case 10:
                // The seat money update uses the destination uid and amount from the message.
                updateMicMoney(voiceLianMaiInfo.dstuid, voiceLianMaiInfo.dstMoney);
                refreshList = false;
                break;
            case 11:
                if (getVipSeatAdapter() != null) {
                    // The grab state becomes 1 for the user named in the message and 0 for
                    // everyone else.
                    if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                        getVipSeatAdapter().setCanQiangState(1);
                    } else {
                        getVipSeatAdapter().setCanQiangState(0);
                    }
                }
                refreshList = false;
                break;
            case 12:
            case 13:
                if (roomInfo != null) {
                    // Both types re-request the VIP seat. Type 1 is passed when the guest dialog
                    // is showing so its contents are refreshed too.
                    requestVipSeat(roomInfo.getRid() + "", "", UserChecks.isDialogShowing(getGuestDialog()) ? 1 : 0);
                }
                refreshList = false;
                break;
            case 15:
                if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                    if (!UserChecks.isEmptyString(voiceLianMaiInfo.content)) {
                        // For a content matching this phrase, the compere reloads the popup and
                        // anyone else gets their request status reset. The content is always shown
                        // to the affected user.
                        if (voiceLianMaiInfo.content.contains("可重新申请上麦语音流异常")) {
                            if (RoomInfo.isCompere) {
                                if (lianMaiPopup != null) {
                                    lianMaiPopup.loadMore();
                                }
                            } else {
                                setMyRequestStatus(0);
                            }
                        }
                        ToastUtils.showToast(voiceLianMaiInfo.content);
                    }
                }
                break;
            case 21:
                // The user leaves the compere's popup list. The affected user then has their
                // pending count, playback and status reset. The toast tells apart leaving yourself
                // (dstuid equal to srcuid) from being removed by someone else.
                removeGuest(voiceLianMaiInfo.srcuid);
                if (UserChecks.isCurrentUser(voiceLianMaiInfo.srcuid)) {
                    ConnectVoiceInfo.myRequsetLianMaiNumber = 0;
                    if (RoomInfo.isCompere) {
                        if (voiceLianMaiInfo.dstuid == voiceLianMaiInfo.srcuid
                                && lianMaiPopup != null && lianMaiPopup.isShowing()) {
                            lianMaiPopup.dismiss();
                        }
                        if (voiceLianMaiInfo.dstuid != 0 && voiceLianMaiInfo.dstuid != voiceLianMaiInfo.srcuid) {
                            ToastUtils.showToastMessage("成功把用户抱下麦");
                        }
                    } else if (voiceLianMaiInfo.dstuid != voiceLianMaiInfo.srcuid) {
                        ToastUtils.showToastMessage("主持人把你抱下麦啦，先收听吧");
                    } else {
                        ToastUtils.showToastMessage("已下麦");
                    }
                    if (audioHelper != null) {
                        audioHelper.stopPlayback();
                    }
                    setMyRequestStatus(0);
                }
                break;
            default:
                refreshList = false;
                break;
        }
        if (refreshList && roomInfo != null) {
            if (TextUtils.isEmpty(roomInfo.getRid() + "")) {
                return;
            }
            requestConnectData(roomInfo.getRid() + "", false);
        }
    }

    public void requestConnectData(String roomId, boolean z) {
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        // The 50-second connect timeout is set on the client returned by getInstance before the
        // request is sent. z is passed to VoiceMicResponseHandler.
        httpClient.setConnectTimeout(50000);
        httpClient.getWithParams("https://api.voiceroom.example/live/audoconnectV2/getConnectData", params, new VoiceMicResponseHandler(this, z));
    }

    /**
     * fillMicList delivers mic0 first and then the eight guest seats in grid order, together with
     * the server request status and its hasRequest flag.
     */
    public interface MicListCallback {
        <T> void onMicListLoaded(ArrayList<MicBean> micBeans, int requestStatus, boolean refresh);
    }

    // 恢复动画特效状态
    private void stopBottomGameState(boolean stopAnim) {
        // The PK views always receive the flag. When the animation did not complete (stopAnim
        // false), the seat grid jumps straight to 67dp and the animation view returns to mode 1.
        if (bottomGameManager != null) {
            bottomGameManager.showPkViews(stopAnim);
        }
        if (!stopAnim && gameAnimationView != null) {
            setMicMargin(2);
            gameAnimationView.setMode(1);
        }
    }
}
