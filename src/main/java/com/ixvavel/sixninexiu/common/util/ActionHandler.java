/*
 * Drives the team PK overlay of a voice room: it binds views from the board and content layouts,
 * switches their visibility by PK mode, counts down with one-second handler messages, and opens
 * result, state and confirmation dialogs. Chat messages enter through handleMessage, which
 * dispatches on the connect-voice type to setPkMode, computeCountdown, applyGameResult and
 * updatePkInfo. Each tick method re-posts its own message code (1 for stop time, 2 and 3 for the
 * two object dialogs) until its counter runs out. State shared by these paths is stopTime, the two
 * dialog counters, pkResult, topic and the static pkMode. setMicData must be called before result
 * dialogs can appear, and release ends all pending ticks.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MoreVoiceAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.TeamPkView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceLoveGameProcesssView;
import com.ixvavel.sixninexiu.view.VoicePkGamePublishResultView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.TeamPkDetailsDialog;
import com.ixvavel.sixninexiu.view.dialog.TeamPkObjectDialog;
import com.ixvavel.sixninexiu.view.dialog.TeamPkStateDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

/**
 * Also receives SVGA playback callbacks; only onFinished acts, restoring the team layout in place
 * of the animation view.
 */
public class ActionHandler implements SVGACallback {
    String topic;
    int requestType;
    private SVGAParser svgaParser;
    SVGAImageView svgaView;
    RelativeLayout voiceTeamLayout;
    private ConstraintLayout topLayout;
    TeamPkView teamPkView;
    private VoicePkGamePublishResultView publishResultView;
    private ConstraintLayout cutDownLayout;
    private RelativeLayout boardLayout;
    private View toggleView;
    private VoiceMicListBean.DataBean micData;
    RoomInfo roomInfo;
    private SVGAImageView mvpSvga;
    private LinearLayout llDirect;
    private TextView pkContentView, centerText;
    private ImageView centerIcon;
    private GrapHatAnimator grapHatAnimator;
    private GrapHatInfoBean grapHatInfo;
    private VoiceLoveGameProcesssView loveGameProcessView;
    /**
     * Asset that loadSvga decodes into svgaView.
     */
    private static final String ICON_SVGA_FILE = "icon_voice_teampk_svg.svga";
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private Context context;
    private TeamPkStateDialog stateDialog;
    private TeamPkObjectDialog objectDialog;
    private TeamPkObjectDialog objectDialog2;
    private VoiceMarryPanel panel;
    private CarouselController carouselController;
    private View contentView;
    /**
     * Static, so every instance shares it; 0 hides the PK views, 1 and 2 show them with a running
     * countdown, 3 shows them with stopTime zeroed.
     */
    public static int pkMode;
    /**
     * Seconds left in the round; set by computeCountdown or a mode change and decremented once per
     * tickStopTime.
     */
    int stopTime;
    /**
     * Set by requestPkData; while true, further requests return without calling the API.
     */
    boolean requesting;
    /**
     * Starting at 3, the first object dialog is dismissed on the fourth tick: 3→2, 2→1, 1→0, then
     * 0 dismisses.
     */
    int objectDialogCountdown = 3;
    int objectDialog2Countdown = 3;
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new TeamPkHandler(this);
    /**
     * Result from a gameStatus 3 message; only 1 and 2 open object dialogs.
     */
    private int pkResult;
    /**
     * Blocks a second decode while one is in flight; onFinished clears it.
     */
    boolean svgaLoading = false;
    MoreVoiceAdapter adapter;

    public ActionHandler(Context context, CarouselController carouselController, MoreVoiceAdapter adapter, View contentView, RelativeLayout boardLayout, View toggleView, RoomInfo roomInfo) {
        this.adapter = adapter;
        this.context = context;
        this.contentView = contentView;
        this.boardLayout = boardLayout;
        this.toggleView = toggleView;
        this.roomInfo = roomInfo;
        this.carouselController = carouselController;
        bindViews();
        initPkParser();
    }

    /**
     * Shows the second dialog before scheduling tick 3; any pkResult other than 1 or 2 opens no
     * dialog but still starts the countdown, which then dismisses nothing.
     */
    final void startSecondCountdown() {
        if (pkResult == 1) {
            showSecondObjectDialog(1, 1);
        } else if (pkResult == 2) {
            showSecondObjectDialog(0, 2);
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(3);
            uiHandler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    /**
     * The pkType passed is the reverse of startSecondCountdown's for the same result (result 1
     * gives type 0 here, type 1 there), so the two dialogs show opposite sides.
     */
    private void startFirstObjectCycle() {
        if (pkResult == 1) {
            showFirstObjectDialog(0, 1);
        } else if (pkResult == 2) {
            showFirstObjectDialog(1, 2);
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(2);
            uiHandler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    /**
     * The callback is set before decoding so onFinished can reset svgaLoading; decoding is skipped
     * while the view is already animating.
     */
    private void loadSvga() {
        if (svgaParser != null) {
            if (!svgaView.isAnimating() && !svgaLoading) {
                svgaView.setCallback(this);
                svgaLoading = true;
                svgaParser.decodeFromAssets(ICON_SVGA_FILE, new PkSvgaParseCallback(this), null);
            }
        }
    }


    /**
     * Counts down to 0 while re-posting message 3; the tick that finds 0 dismisses the dialog and
     * posts nothing, ending the chain.
     */
    final void tickSecondCountdown() {
        if (objectDialog2Countdown > 0) {
            if (uiHandler != null) {
                uiHandler.removeMessages(3);
                uiHandler.sendEmptyMessageDelayed(3, 1000);
            }
            objectDialog2Countdown--;
        } else {
            if (objectDialog2 != null) {
                objectDialog2.dismiss();
            }
        }
    }

    /**
     * Both branches refresh the label, so when stopTime reaches 0 the publish icon replaces the
     * timer and re-posting stops. Example: stopTime 2 shows 2 then 1, and the third tick shows the
     * publish state.
     */
    final void tickStopTime() {
        if (stopTime <= 0) {
            updateCenterText(stopTime);
        } else {
            updateCenterText(stopTime);
            if (stateDialog != null) {
                stateDialog.setStopTime(stopTime);
            }
            if (uiHandler != null) {
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 1000);
            }
            stopTime--;
        }
    }

    /**
     * When the counter is spent, the first dialog closes and the second dialog's cycle begins,
     * chaining the two result dialogs.
     */
    final void tickFirstCountdown() {
        if (objectDialogCountdown > 0) {
            if (uiHandler != null) {
                uiHandler.removeMessages(2);
                uiHandler.sendEmptyMessageDelayed(2, 1000);
            }
            objectDialogCountdown--;
        } else {
            if (objectDialog != null) {
                objectDialog.dismiss();
            }
            startSecondCountdown();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        svgaLoading = false;
        ViewUtils.setVisible(voiceTeamLayout);
        ViewUtils.setGone(svgaView);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    /**
     * Creates the full-screen MVP animation view at most once, in the parent of contentView, which
     * must be a RelativeLayout for the cast to hold; with one loop and Clear fill mode the view
     * empties itself after each play.
     */
    private void createMvpSvga() {
        if (context == null || contentView == null || mvpSvga != null) return;
        RelativeLayout parent = (RelativeLayout) contentView.getParent();
        if (parent == null) return;
        mvpSvga = new SVGAImageView(context);
        mvpSvga.setLoops(1);
        mvpSvga.setFillMode(SVGAImageView.FillMode.Clear);
        parent.addView(mvpSvga);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mvpSvga.getLayoutParams();
        // -1 is MATCH_PARENT, so the animation covers the whole parent.
        layoutParams.width = -1;
        layoutParams.height = -1;
        mvpSvga.setLayoutParams(layoutParams);
        grapHatAnimator = new GrapHatAnimator(context, mvpSvga);
        grapHatAnimator.init();
    }

    /**
     * If boardLayout is null nothing is bound, click listeners included, and every later view
     * reference stays null.
     */
    private void bindViews() {
        if (boardLayout == null) {
            return;
        }
        llDirect = boardLayout.findViewById(R.id.ll_direct);
        voiceTeamLayout = boardLayout.findViewById(R.id.fl_voice_team);
        pkContentView = boardLayout.findViewById(R.id.tv_pk_content);
        svgaView = contentView.findViewById(R.id.fl_voice_svga);
        topLayout = contentView.findViewById(R.id.constraintTop);
        teamPkView = boardLayout.findViewById(R.id.rl_team_pk);
        loveGameProcessView = contentView.findViewById(R.id.voiceLoveGameProcess);
        publishResultView = contentView.findViewById(R.id.voicePkGamePublishResultView);
        cutDownLayout = contentView.findViewById(R.id.constPkCutDown);
        centerIcon = contentView.findViewById(R.id.ivGamePkCenter);
        centerText = contentView.findViewById(R.id.tvGamePkCenter);
        bindClicks();
    }

    /**
     * Opens the panel's details only while VoiceMarryPanel.gameStep is 0.
     */
    final void showDetailsIfIdle() {
        if (panel != null &&
                VoiceMarryPanel.gameStep == 0) {
            panel.showDetailsDialog();
        }
    }

    /**
     * The guest data refresh runs only for a decided result of 1 or 2; other values just update
     * the result view.
     */
    private void applyGameResult(int pkResult) {
        Logger.log("setPkGameResult", "result : " + pkResult);
        if (publishResultView != null) {
            publishResultView.setPkGameResult(pkResult);
        }
        if (carouselController != null &&
                (pkResult == 1 || pkResult == 2)) {
            carouselController.refreshGuestData();
        }
    }

    /**
     * Needs micData from setMicData; returning while the dialog is still showing keeps repeated
     * calls from stacking dialogs, and any exception from creating or showing it is only printed.
     */
    private void showFirstObjectDialog(int pkType, int result) {
        if (context == null || micData == null) return;
        if (objectDialog != null && objectDialog.isShowing()) return;
        try {
            objectDialog = TeamPkObjectDialog.create(context, micData, pkType, result);
            objectDialog.show();
            objectDialog.setOnClickCallback(new FirstObjectDialogCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a null topic to an empty string so formatted texts and requests never carry null.
     */
    private String getTopicText() {
        return topic == null ? "" : topic;
    }

    private void initPkParser() {
        svgaParser = SVGAParser.shareParser();
    }

    private void bindClicks() {
        if (voiceTeamLayout != null) {
            voiceTeamLayout.setOnClickListener(new ScoreDialogClickListener(this));
        }
        if (toggleView != null) {
            toggleView.setOnClickListener(new GuardedClickListener(this));
        }
        publishResultView.setOnClickListener(view -> showPkDetails());
    }

    /**
     * Passing rid 0 means that, when the mode is already on, the plain close warning is shown, not
     * the close-team-PK prompt.
     */
    final void confirmPkSwitchSimple(int position) {
        confirmPkSwitch(position, 0);
    }

    /**
     * Shows the four PK views and fades teamPkView in.
     */
    public void showPkViews(boolean animate) {
        ViewFitterUtilKt.setVisibleAll(true, topLayout, teamPkView, publishResultView, cutDownLayout);
        VoiceGameAnimationHelper.INSTANCE.animateAlpha(teamPkView, true);
    }

    /**
     * Queues an MVP hat animation from the bean's MVP entry. micNum below 5 picks the woman asset,
     * otherwise the man asset, and changeType 3 picks the upgrade variant; for example micNum 3
     * with changeType 3 gives teampk_mvp_up_woman.svga. A grade or level of 0 or less queues
     * nothing.
     */
    private void updateMvpHat(GrapHatInfoBean data) {
        if (data == null || data.getMvpInfo() == null) {
            return;
        }
        MicBean mvp = data.getMvpInfo();
        int maxHatGrade = mvp.getMicGrade();
        int maxHatLevel = mvp.getMicLevel();
        int maxHatColor = mvp.getMicNum();
        int changeType = mvp.getChangeType();
        if (maxHatGrade <= 0 || maxHatLevel <= 0) {
            return;
        }
        GrapHatInfoBean mvpGrapHatInfo = new GrapHatInfoBean();
        if (maxHatColor < 5) {
            if (changeType == 3)
                //升级
                mvpGrapHatInfo.setSvga("teampk_mvp_up_woman.svga");
            else
                mvpGrapHatInfo.setSvga("teampk_mvp_woman.svga");
        } else {
            if (changeType == 3)
                //升级
                mvpGrapHatInfo.setSvga("teampk_mvp_up_man.svga");
            else
                mvpGrapHatInfo.setSvga("teampk_mvp_man.svga");
        }
        mvpGrapHatInfo.setMaxNickname(mvp.getNickname());
        mvpGrapHatInfo.setMaxHeadimage(mvp.getHeadimage120());
        mvpGrapHatInfo.setMaxMicNum(mvp.getMicNum());
        mvpGrapHatInfo.setMaxHatGrade(mvp.getMicGrade());
        mvpGrapHatInfo.setMaxHatLevel(mvp.getMicLevel());
        // Nothing is queued unless createMvpSvga has already built the view and animator.
        if (mvpSvga != null && grapHatAnimator != null) {
            grapHatAnimator.addHat(mvpGrapHatInfo);
        }
    }

    public void setPkViewsVisible(boolean visibility) {
        ViewFitterUtilKt.setVisibleAll(visibility, topLayout, teamPkView, publishResultView, cutDownLayout);
    }

    private void updateTopic(GrapHatInfoBean data) {
        if (pkContentView != null && data != null) {
            if (!TextUtils.isEmpty(data.getTopic())) {
                setTopic(data.getTopic());
            }
        }
    }

    public void setPanel(VoiceMarryPanel panel) {
        this.panel = panel;
    }

    public void setMicData(VoiceMicListBean.DataBean micData) {
        this.micData = micData;
    }

    /**
     * Formats grade and level as, for example, LV3-2 for grade 3 and level 2; null for a null bean
     * or when either value is 0 or less.
     */
    public static String getMvpText(MicBean micBean) {
        if (micBean == null) {
            return null;
        }
        int micGrade = micBean.getMicGrade();
        int micLevel = micBean.getMicLevel();
        if (micGrade > 0 && micLevel > 0) {
            return String.format("LV%s-%s", micGrade, micLevel);
        }
        return null;
    }

    public static String getClownText(MicBean micBean) {
        if (micBean == null) {
            return null;
        }
        int micGrade = micBean.getMicGrade();
        int micLevel = micBean.getMicLevel();
        if (micGrade > 0 && micLevel > 0) {
            return String.format("LV%s-%s", micGrade, micLevel);
        }
        return null;
    }

    /**
     * Uses the same micNum below 5 split as updateMvpHat; a null bean returns -1.
     */
    public static int getMicColorValue(MicBean micBean) {
        if (micBean == null) {
            return -1;
        }
        if (micBean.getMicNum() < 5) {
            return Color.parseColor("#FF9EC2");
        } else {
            return Color.parseColor("#59A5EE");
        }
    }

    public static int getMvpColor(MicBean micBean) {
        if (micBean == null) {
            return -1;
        }
        if (micBean.getMicNum() < 5) {
            return Color.parseColor("#FF9EC2");
        } else {
            return Color.parseColor("#59A5EE");
        }
    }

    /**
     * The dialog is created once and reused, with stop time, mode and topic refreshed on each
     * show. roomInfo must be set for the first creation; otherwise the exception is caught and
     * only printed.
     */
    public void showStateDialog() {
        if (context == null) {
            return;
        }
        try {
            if (stateDialog == null) {
                stateDialog = TeamPkStateDialog.create(context, roomInfo.getRoomId());
            }
            stateDialog.show();
            stateDialog.setStopTime(stopTime);
            stateDialog.setParameter(pkMode, stopTime, getTopicText());
            stateDialog.setOnContentTypeClickCallback(new StateDialogContentTypeCallback(this));
            stateDialog.setOnClickCallback(new StateDialogClickCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive time shows the formatted countdown with the timer icon; 0 or below hides the text
     * and shows only the publish icon.
     */
    private void updateCenterText(int time) {
        if (centerText == null || centerIcon == null) {
            return;
        }
        if (time > 0) {
            centerIcon.setImageResource(R.drawable.ic_voice_game_pk_time);
            centerText.setText(DialogUtils.formatTime(time));
            ViewFitterUtilKt.setVisibleOrGoneSafe(centerText, true);
            ViewFitterUtilKt.setVisibleOrGoneSafe(centerIcon, true);
            return;
        }
        centerText.setText("高光时刻");
        centerIcon.setImageResource(R.drawable.ic_voice_game_pk_publish_icon);
        ViewFitterUtilKt.setVisibleOrGoneSafe(centerText, false);
        ViewFitterUtilKt.setVisibleOrGoneSafe(centerIcon, true);
    }

    public void showPkDetails() {
        if (context == null) {
            return;
        }
        try {
            TeamPkDetailsDialog dialog = TeamPkDetailsDialog.create(context, pkMode);
            dialog.show();
            dialog.setOnClickCallback(new ClickCallbackImpl(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * grapHatInfo is created before the null checks, so it exists even when the call returns
     * early. With minHeader true only non-null MVP and clown entries are merged into the stored
     * info and the MVP animation is queued; with false the stored info is replaced whole and time
     * and topic are taken from it.
     */
    public void updatePkInfo(GrapHatInfoBean jsonObj, boolean minHeader) {
        if (grapHatInfo == null) {
            grapHatInfo = new GrapHatInfoBean();
        }
        if (adapter == null || adapter.getUsers() == null || jsonObj == null) {
            return;
        }
        if (teamPkView != null) {
            teamPkView.setDatas(jsonObj);
        }
        applyGameResult(jsonObj.getPkResult());
        if (minHeader) {
            if (jsonObj.getMvpInfo() != null) {
                grapHatInfo.setMvpInfo(jsonObj.getMvpInfo());
            }
            if (jsonObj.getClownInfo() != null) {
                grapHatInfo.setClownInfo(jsonObj.getClownInfo());
            }
            adapter.setMvpGrapHat(pkMode, grapHatInfo);
            createMvpSvga();
            updateMvpHat(jsonObj);
        } else {
            grapHatInfo = jsonObj;
            adapter.setMvpGrapHat(pkMode, grapHatInfo);
            updateTimeFromBean(jsonObj);
            updateTopic(jsonObj);
        }
    }

    /**
     * The requesting flag lets one request run at a time; result goes only to the response
     * handler, and 2 is passed to the API as a fixed argument.
     */
    final void requestPkData(int type, int result) {
        if (roomInfo == null) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        ZalvoTiaRequestApi.getInstance().setGameStatusWithTopic(roomInfo.getRid(), 2, type, requestType, getTopicText(), new GameStatusResponseHandler(this, type, result));
    }

    private void updateTimeFromBean(GrapHatInfoBean data) {
        if (data == null) return;
        long start = data.getOverTime();
        long current = data.getCurrentTime();
        computeCountdown(start, current);
    }

    /**
     * The remaining time is the difference minus one, floored at 0; for example overTime 1000 and
     * currentTime 940 give stopTime 59. The long difference is cast to int before the subtraction,
     * so it must fit in an int.
     */
    private void computeCountdown(long overTime, long currentTime) {
        long diff = overTime - currentTime;
        int temp = (int) diff - 1;
        if (temp < 0) {
            stopTime = 0;
        } else {
            stopTime = temp;
        }
    }

    /**
     * Also rewrites the publish text so it matches the new topic.
     */
    private void setTopic(String topic) {
        this.topic = topic;
        if (publishResultView != null) {
            publishResultView.setPkPublish(String.format("本场玩法：%s", getTopicText()));
        }
    }

    /**
     * 设置PK模式
     */
    public void setPkMode(int mode) {
        // Any missing view or context returns before pkMode is stored, so the previous mode stays
        // in effect.
        if (context == null || contentView == null || toggleView == null) {
            return;
        }
        pkMode = mode;
        // Modes 1 and 2 show the PK bar only when no bottom game is running.
        if (pkMode == 1 || pkMode == 2) {
            llDirect.setVisibility(View.GONE);
            ViewFitterUtilKt.setVisibleOrGoneSafe(loveGameProcessView, false);
            if (!CarouselController.isBottomGameRunning) {
                Logger.log("TeamPkShow : ", "setTeamPk : 展示pk条");
                ViewFitterUtilKt.setVisibleAll(true, topLayout, teamPkView, publishResultView, cutDownLayout);
            }
            // Zeroed counters make any pending object-dialog tick dismiss its dialog at once.
            objectDialogCountdown = 0;
            objectDialog2Countdown = 0;
            if (publishResultView != null) {
                publishResultView.setPkPublish(String.format("本场玩法：%s", getTopicText()));
            }
            updateCenterText(stopTime);
            if (uiHandler != null) {
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 1000);
            }
        } else if (pkMode == 3) {
            llDirect.setVisibility(View.GONE);
            voiceTeamLayout.setVisibility(View.VISIBLE);
            ViewFitterUtilKt.setVisibleOrGoneSafe(loveGameProcessView, false);
            ViewFitterUtilKt.setVisibleAll(true, topLayout, teamPkView, publishResultView, cutDownLayout);
            stopTime = 0;
            objectDialogCountdown = 3;
            objectDialog2Countdown = 3;
            if (publishResultView != null) {
                publishResultView.setPkPublish(String.format("本场玩法：%s", getTopicText()));
            }
            updateCenterText(stopTime);
            if (uiHandler != null) {
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 1000);
            }
        } else {
            llDirect.setVisibility(View.VISIBLE);
            voiceTeamLayout.setVisibility(View.GONE);
            ViewFitterUtilKt.setVisibleAll(false, topLayout, teamPkView, publishResultView, cutDownLayout);
            objectDialogCountdown = 0;
            objectDialog2Countdown = 0;
            if (uiHandler != null) {
                uiHandler.removeMessages(1);
            }
            if (publishResultView != null) {
                publishResultView.setPkPublish("");
            }
            topic = "";
            stopTime = 0;
        }
        // The toggle is shown only to the compere, and only while a mode is active.
        if (pkMode != 0 && RoomInfo.isCompere) {
            toggleView.setVisibility(View.VISIBLE);
        } else {
            toggleView.setVisibility(View.GONE);
        }
        // Any non-zero mode marks the round as active in the adapter.
        if (adapter != null) {
            if (pkMode == 0) {
                adapter.setRoundStatus(pkMode, false);
            } else {
                adapter.setRoundStatus(pkMode, true);
            }
        }
    }

    public void handleMessage(ChatMessage message) {
        ConnectVoiceInfo connectVoiceInfo = message.getVoiceLianMaiInfo();
        if (UserChecks.isNull(connectVoiceInfo)) {
            return;
        }
        // Type 5 ends the PK, 41 carries a game status change and 42 carries hat data; other types
        // are ignored.
        switch (connectVoiceInfo.type) {
            case 5:
                setPkMode(0);
                break;
            case 41:
                if (connectVoiceInfo.gameStatus == 1) {
                    // 表示有对战功能开启
                    CarouselController.isBottomGameRunning = true;
                }
                // setPkMode runs before this message's topic and times are stored. Its immediate
                // label therefore uses the previous stopTime, and the tick a second later shows the
                // new one; setTopic rewrites the publish text with the new topic.
                setPkMode(connectVoiceInfo.gameStatus);
                // Status 1 stores the new topic and end time; status 2 only the end time.
                switch (connectVoiceInfo.gameStatus) {
                    case 1:
                        setTopic(connectVoiceInfo.topic);
                        computeCountdown(connectVoiceInfo.overTime, connectVoiceInfo.currentTime);
                        break;
                    case 2:
                        computeCountdown(connectVoiceInfo.overTime, connectVoiceInfo.currentTime);
                        break;
                }
                // The result phase stores pkResult, updates views and the state dialog, then
                // starts the first dialog cycle, which chains into the second.
                if (connectVoiceInfo.gameStatus == 3) {
                    pkResult = connectVoiceInfo.pkResult;
                    if (teamPkView != null) {
                        teamPkView.setScheduleDatas(pkResult);
                    }
                    applyGameResult(pkResult);
                    if(stateDialog != null){
                        stateDialog.setParameter(pkMode, stopTime, getTopicText());
                    }
                    startFirstObjectCycle();
                }
                break;
            case 42:
                updatePkInfo(connectVoiceInfo.grapHatInfo, true);
                // Repeated here so the team view and result still update when updatePkInfo returns
                // early for missing adapter users.
                if (teamPkView != null) {
                    teamPkView.setDatas(connectVoiceInfo.grapHatInfo);
                }
                if (connectVoiceInfo != null && connectVoiceInfo.grapHatInfo != null) {
                    applyGameResult(connectVoiceInfo.grapHatInfo.getPkResult());
                }
                break;
        }
    }

    /**
     * Same guards as showFirstObjectDialog; its callback is a separate class so the two dialogs
     * are handled apart.
     */
    private void showSecondObjectDialog(int pkType, int result) {
        if (context == null || micData == null) return;
        if (objectDialog2 != null && objectDialog2.isShowing()) return;
        try {
            objectDialog2 = TeamPkObjectDialog.create(context, micData, pkType, result);
            objectDialog2.show();
            objectDialog2.setOnClickCallback(new SecondObjectDialogCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The confirm action is handled by DialogTypeClickListener, not by this class.
     */
    public void showEndConfirm() {
        if (context == null) {
            return;
        }
        try {
            CurrencyDialog dialog = CurrencyDialog.create(context);
            dialog.setTitleText("是否确认结束本轮，公布结果？").setOnClickCallback(new DialogTypeClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes result 0 to the response handler.
     */
    private void requestPkDataSimple(int type) {
        requestPkData(type, 0);
    }

    /**
     * The prompt is an open warning when the PK can be started: from mode 0, or also from mode 3
     * when position is 1. Otherwise rid 1 asks to close the team PK first, and any other rid gives
     * the close warning. Example: position 1, pkMode 2, rid 1 gives the close-team-PK prompt.
     */
    public void confirmPkSwitch(int position, int rid) {
        if (context == null) {
            return;
        }
        try {
            CurrencyDialog dialog = CurrencyDialog.create(context);
            boolean condition = false;
            if (position == 1) {
                condition = pkMode == 0 || pkMode == 3;
            } else {
                condition = pkMode == 0;
            }
            String content = condition ? "开启游戏后，心动值将清空，确定要开启吗？" : (rid == 1 ? "开启心动模式需先关闭团战PK，是否确认关闭？" : "关闭游戏后，心动值将清空，确定要关闭吗？");
            dialog.setTitleText(content).setOnClickCallback(new DialogClickListener(this, rid, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing all handler messages and nulling uiHandler stops the tick chains, and the null
     * context makes the dialog methods return early from then on.
     */
    public void release() {
        if (mvpSvga != null) {
            mvpSvga.stopAnimation();
            mvpSvga.clear();
            mvpSvga = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        context = null;
    }
}
