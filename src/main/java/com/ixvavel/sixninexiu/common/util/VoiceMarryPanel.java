/*
 * Drives the on-screen state of a voice-room pairing game whose stage lives in the static gameStep
 * (0 when off, 1 to 3 while running). Room chat messages enter through onChatMessage, which
 * updates the stage views, the top-hat holders and the heart results, and hands them to the seat
 * adapter. In stage 3 a stored result starts a five-tick countdown on handler, after which
 * settleResult queues a success or failure animation on the full-screen hat player. Host actions
 * go through confirmation dialogs and then server requests made through ZalvoTiaRequestApi.
 * release stops every animation and clears the handler and context, after which the dialog methods
 * do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ixvavel.sixninexiu.bean.HeartResultBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.VoiceLoveGameProcesssView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.HeartbeatDetailsDialog;
import com.ixvavel.sixninexiu.view.dialog.HeartbeatObjectDialog;
import com.ixvavel.sixninexiu.view.dialog.HeartbeatStateDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

/**
 * Implements SVGACallback so it is told when the voiceSvga animation ends; only onFinished does
 * any work.
 */
public class VoiceMarryPanel implements SVGACallback {
    private RelativeLayout rootLayout;
    private Context context;
    private View anchorView;
    RoomInfo roomInfo;

    private ConstraintLayout constraintTop;
    private VoiceLoveGameProcesssView gameProcessView;
    private LinearLayout llDirect;
    private FrameLayout flVoiceMarry;
    private ImageView ivArrow;
    private TextView tvState;
    private RelativeLayout llState;
    private View compereView;
    MoreVoiceAdapter adapter;

    private SVGAParser svgaParser;
    private SVGAImageView downHatSvga;
    private SVGAImageView upHatSvga;

    /**
     * Static, so it is shared by every instance and read from other code as
     * VoiceMarryPanel.gameStep. setGameStep is the only method here that writes it, and it shows
     * stages 1, 2 and 3 and treats any other value as game off.
     */
    public static int gameStep;
    /**
     * Seconds left before settleResult runs. It is reset to 5 in stages 0 and 1, or set to the
     * remaining seconds when a countdown resumes.
     */
    private int countdown = 5;
    /**
     * Message code posted once per second during the stage 3 countdown. It is removed when the
     * stage leaves 3 and on release.
     */
    static final int MSG_TICK = 0x01;
    @SuppressLint("HandlerLeak")
    public Handler handler = new RefreshHandler(this);
    private static final String MARRY_SVGA_FILE = "icon_voice_marry_svg.svga";
    SVGAImageView voiceSvga;
    /**
     * Blocks loadMarrySvga from starting a second decode. onFinished clears it.
     */
    boolean svgaLoading = false;

    /**
     * Last accepted result, kept so settleResult can use it when the countdown ends.
     */
    private HeartResultBean heartResult;
    /**
     * Merged hat holders: the up fields take holders on mics 1 to 4, the down fields take mics 5
     * and above. Created on the first updateHatInfo call.
     */
    private GrapHatInfoBean hatInfo;
    /**
     * Kept so a later stage change or release can dismiss the dialog.
     */
    private HeartbeatObjectDialog objectDialog;
    /**
     * showObjectDialog does nothing until setMicData has supplied this.
     */
    private VoiceMicListBean.DataBean micData;
    private GrapHatAnimator downHatPlayer;
    private GrapHatAnimator upHatPlayer;
    private ActionHandler gameListener;
    /**
     * While true, requestCountdown ignores further calls.
     */
    boolean requesting;

    /**
     * findViews also binds the click listeners, so rootLayout must already hold its child views.
     * voiceSvga is looked up under anchorView rather than rootLayout.
     */
    public VoiceMarryPanel(Context context, MoreVoiceAdapter adapter, View anchorView, RelativeLayout rootLayout, View compereView, RoomInfo roomInfo) {
        this.adapter = adapter;
        this.context = context;
        this.anchorView = anchorView;
        this.rootLayout = rootLayout;
        this.compereView = compereView;
        this.roomInfo = roomInfo;
        findViews();
        initSvgaParser();
    }

    /**
     * Forwards pk mode 0 to the listener only when the static ActionHandler.pkMode is already 0.
     */
    final void refreshPanel() {
        if (gameListener != null && ActionHandler.pkMode == 0) {
            gameListener.setPkMode(0);
        }
    }

    /**
     * Opens the same confirmation as confirmGameSwitch with type 0, so the message shown depends
     * on the current gameStep.
     */
    final void resetStep() {
        confirmGameSwitch(0);
    }

    /**
     * The title comes from the current stage: stages 1, 2 and 3 each have their own prompt, and
     * any other stage leaves the title empty. Exceptions from building the dialog are printed, not
     * rethrown.
     */
    final void confirmStepChange() {
        if (context == null) {
            return;
        }
        try {
            String title = "";
            if (gameStep == 1) {
                title = "确认切换到选择心动阶段？";
            } else if (gameStep == 2) {
                title = "确认切换到牵手结果阶段？";
            } else if (gameStep == 3) {
                title = "确认开启下一轮？";
            }
            CurrencyDialog.create(context)
                    .setTitleText(title)
                    .setOnClickCallback(new ModeSwitchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showStateDialog() {
        if (context == null) {
            return;
        }
        try {
            // The dialog is built from the current stage, so it reflects gameStep at the moment it
            // is opened.
            HeartbeatStateDialog dialog = HeartbeatStateDialog.create(context, gameStep);
            dialog.show();
            dialog.setOnClickCallback(new GkDialogActionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early if the parser is missing, the view is already animating or a decode is in
     * progress.
     */
    private void loadMarrySvga() {
        if (svgaParser == null || voiceSvga.isAnimating() || svgaLoading) return;
        // The callback is set before decoding so that onFinished runs and clears svgaLoading when
        // playback ends.
        voiceSvga.setCallback(this);
        svgaLoading = true;
        svgaParser.decodeFromAssets(MARRY_SVGA_FILE, new MarrySvgaLoadCallback(this), null);
    }

    /**
     * Each call with countdown above zero posts one more tick and counts down. Starting from 5,
     * five calls post ticks and bring countdown to 0, and the sixth call settles the result.
     */
    final void tickCountdown() {
        if (countdown > 0) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            }
            countdown--;
        } else {
            settleResult();
        }
    }

    @Override
    public void onFinished() {
        // Clearing the flag and hiding the view lets the next loadMarrySvga call play again.
        svgaLoading = false;
        ViewUtils.setGone(voiceSvga);
    }

    /**
     * The other SVGACallback hooks are not needed and stay empty.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    private void initSvgaParser() {
        // Uses the library's shared parser rather than a new instance.
        svgaParser = SVGAParser.Companion.shareParser();
    }

    /**
     * The first three views are optional and null-checked. A tap on gameProcessView opens the
     * details dialog for the current stage.
     */
    private void bindClicks() {
        if (flVoiceMarry != null) {
            flVoiceMarry.setOnClickListener(new HatHelperClickListener(this));
        }
        if (compereView != null) {
            compereView.setOnClickListener(new CompereClickListener(this));
        }
        if (llState != null) {
            llState.setOnClickListener(new ConnectVoiceClickListener(this));
        }
        gameProcessView.setOnClickListener(view -> {
            showDetailsDialog();
        });
    }

    /**
     * Created lazily, once, and added to the anchor's parent, which the cast requires to be a
     * RelativeLayout. The view spans the full width, is 95dp high and sits 230dp from the top.
     * Each animation plays once and clears when it finishes.
     */
    private void initDownHatView() {
        if (context == null || anchorView == null) return;
        if (downHatSvga == null) {
            ViewGroup parent = (RelativeLayout) anchorView.getParent();
            if (parent == null) return;
            downHatSvga = new SVGAImageView(context);
            downHatSvga.setLoops(1);
            downHatSvga.setFillMode(SVGAImageView.FillMode.Clear);
            parent.addView(downHatSvga);
            ViewGroup.LayoutParams params = downHatSvga.getLayoutParams();
            RelativeLayout.LayoutParams relLayoutParam = (RelativeLayout.LayoutParams) params;
            relLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            relLayoutParam.height = CommonUtil.dpToPx(context, 95.0F);
            relLayoutParam.topMargin = CommonUtil.dpToPx(context, 230.0F);
            downHatSvga.setLayoutParams(relLayoutParam);
            downHatPlayer = new GrapHatAnimator(context, downHatSvga);
            downHatPlayer.init();
        }
    }

    /**
     * Same lazy setup as the down-hat view, but this one fills its parent in both directions;
     * success and failure results play here.
     */
    private void initUpHatView() {
        if (context == null || anchorView == null) return;
        if (upHatSvga == null) {
            ViewGroup parent = (RelativeLayout) anchorView.getParent();
            upHatSvga = new SVGAImageView(context);
            upHatSvga.setLoops(1);
            upHatSvga.setFillMode(SVGAImageView.FillMode.Clear);
            parent.addView(upHatSvga);
            ViewGroup.LayoutParams params = upHatSvga.getLayoutParams();
            RelativeLayout.LayoutParams relLayoutParam = (RelativeLayout.LayoutParams) params;
            relLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            relLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            upHatSvga.setLayoutParams(relLayoutParam);
            upHatPlayer = new GrapHatAnimator(context, upHatSvga);
            upHatPlayer.init();
        }
    }

    private void findViews() {
        // Without rootLayout no views are found and no clicks are bound, so every later method
        // that checks its views returns early.
        if (rootLayout == null) return;
        constraintTop = rootLayout.findViewById(R.id.constraintTop);
        gameProcessView = rootLayout.findViewById(R.id.voiceLoveGameProcess);
        llDirect = rootLayout.findViewById(R.id.ll_direct);
        flVoiceMarry = rootLayout.findViewById(R.id.fl_voice_marry);
        voiceSvga = anchorView.findViewById(R.id.fl_voice_svga);
        tvState = rootLayout.findViewById(R.id.tv_state);
        llState = rootLayout.findViewById(R.id.ll_state);
        ivArrow = rootLayout.findViewById(R.id.iv_arrow);
        bindClicks();
    }

    /**
     * Runs when the countdown ends. It does nothing if no result is stored; otherwise it clears
     * the adapter's heart values for the current stage. It then queues one success animation for
     * each successful pair among mics 1 to 4, or a single failure animation if none of them
     * succeeded.
     */
    private void settleResult() {
        if (heartResult == null) return;
        if (adapter != null) {
            adapter.reset(false);
            adapter.setHeartValue(gameStep, 0);
        }
        if (hasSuccessMic(heartResult)) {
            showMatchHat(heartResult, heartResult.getMic1());
            showMatchHat(heartResult, heartResult.getMic2());
            showMatchHat(heartResult, heartResult.getMic3());
            showMatchHat(heartResult, heartResult.getMic4());
        } else {
            //播放失败
            showFailureHat(heartResult);
        }
    }

    private void startStep(int step) {
        // Starts a stage with an elapsed time of 0.
        requestCountdown(step, 0);
    }

    /**
     * Queues the failure animation on the up-hat player. Nothing is queued if that view has not
     * been created yet.
     */
    private void showFailureHat(HeartResultBean bean) {
        if (bean != null) {
            GrapHatInfoBean detailInfoBean = new GrapHatInfoBean();
            String svgaName = "heart_correct_failure.svga";
            detailInfoBean.setSvga(svgaName);
            if (upHatSvga != null && upHatPlayer != null) {
                upHatPlayer.addHat(detailInfoBean);
            }
        }
    }

    /**
     * Grades 1 to 10 each map to a fixed colour. Any other grade, including 0, gets the default
     * colour; -1 is returned only for a null bean.
     */
    public static int getUpHatColor(GrapHatInfoBean hatInfoBean) {
        if (hatInfoBean == null) {
            return -1;
        }
        int maxHatGrade = hatInfoBean.getUpMaxHatGrade();
        if (maxHatGrade == 1) {
            return Color.parseColor("#6e1127");
        } else if (maxHatGrade == 2) {
            return Color.parseColor("#6b0955");
        } else if (maxHatGrade == 3) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 4) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 5) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 6) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 7) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 8) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 9) {
            return Color.parseColor("#582a02");
        } else if (maxHatGrade == 10) {
            return Color.parseColor("#3e3948");
        } else {
            return Color.parseColor("#774d12");
        }
    }

    public void setGameListener(ActionHandler listener) {
        gameListener = listener;
    }

    public void setMicData(VoiceMicListBean.DataBean data) {
        micData = data;
    }

    /**
     * Type 30 updates the hats, 31 changes the stage and applies a result, 5 turns the game off,
     * and 32 applies a result only. Other types are ignored.
     */
    public void onChatMessage(final ChatMessage chatMessage) {
        ConnectVoiceInfo voiceConnectInfo = chatMessage.getVoiceLianMaiInfo();
        if (UserChecks.isNull(voiceConnectInfo)) return;
        switch (voiceConnectInfo.type) {
            case 30:
                updateHatInfo(voiceConnectInfo.grapHatInfo, true);
                break;
            case 31:
                // The stage is set first because both the dialog check below and updateHeartResult
                // read gameStep.
                setGameStep(voiceConnectInfo.gameStatus);
                // A non-host in stage 2 whose myRequsetStatus is 2 gets the object dialog. For
                // anyone else, a dialog still showing from earlier is dismissed.
                if (!RoomInfo.isCompere && VoiceMarryPanel.gameStep == 2 && ConnectVoiceInfo.myRequsetStatus == 2) {
                    showObjectDialog(true);
                } else {
                    if (objectDialog != null && objectDialog.isShowing()) {
                        objectDialog.dismiss();
                    }
                }
                updateHeartResult(voiceConnectInfo.heartResult, 0, true);
                break;
            case 5:
                setGameStep(0);
                break;
            case 32:
                updateHeartResult(voiceConnectInfo.heartResult, 0, true);
                break;
            default:
                break;
        }
    }

    /**
     * gameProcessView is forced visible so its alpha animation can be seen in either direction,
     * while constraintTop simply follows the flag.
     */
    void setProcessVisible(boolean visible) {
        ViewFitterUtilKt.setVisibleAll(true, new View[]{gameProcessView});
        ViewFitterUtilKt.setVisibleAll(visible, new View[]{constraintTop});
        VoiceGameAnimationHelper.INSTANCE.animateAlpha(gameProcessView, visible);
    }

    /**
     * Needs a positive grade and a positive level. Mics 1 to 4 fill the up fields with the woman
     * animation, and mics 5 and above fill the down fields with the man animation. For example,
     * maxMicNum 6 selects the man animation and the down fields.
     */
    private void fillDownHat(GrapHatInfoBean grapHatInfo) {
        if (grapHatInfo == null) return;
        if (grapHatInfo.getMaxHatGrade() <= 0) return;
        if (grapHatInfo.getMaxHatLevel() <= 0) return;
        GrapHatInfoBean detailInfoBean = new GrapHatInfoBean();
        String svgaName;
        int maxMicNum = grapHatInfo.getMaxMicNum();
        if (maxMicNum > 0 && maxMicNum < 5) {
            // 代表着女生
            svgaName = "heart_correct_woman.svga";
            detailInfoBean.setSvga(svgaName);
            detailInfoBean.setUpMaxUid(grapHatInfo.getMaxUid());
            detailInfoBean.setUpMaxNickname(grapHatInfo.getMaxNickname());
            detailInfoBean.setUpMaxHeadImage(grapHatInfo.getMaxHeadimage());
            detailInfoBean.setUpMaxMicNum(grapHatInfo.getMaxMicNum());
            detailInfoBean.setUpMaxHatGrade(grapHatInfo.getMaxHatGrade());
            detailInfoBean.setUpMaxHatLevel(grapHatInfo.getMaxHatLevel());
        } else if (maxMicNum > 4) {
            // 代表着男生
            svgaName = "heart_correct_man.svga";
            detailInfoBean.setSvga(svgaName);
            detailInfoBean.setDownMaxUid(grapHatInfo.getMaxUid());
            detailInfoBean.setDownMaxNickname(grapHatInfo.getMaxNickname());
            detailInfoBean.setDownMaxHeadImage(grapHatInfo.getMaxHeadimage());
            detailInfoBean.setDownMaxMicNum(grapHatInfo.getMaxMicNum());
            detailInfoBean.setDownMaxHatGrade(grapHatInfo.getMaxHatGrade());
            detailInfoBean.setDownMaxHatLevel(grapHatInfo.getMaxHatLevel());
        }
        // Plays only once initDownHatView has created both the view and its player.
        if (downHatSvga != null && downHatPlayer != null) {
            downHatPlayer.addHat(detailInfoBean);
        }
    }

    /**
     * Exceptions from building or showing the dialog are printed and not rethrown.
     */
    public void showDetailsDialog() {
        if (context == null) {
            return;
        }
        try {
            HeartbeatDetailsDialog dialog = HeartbeatDetailsDialog.create(context, gameStep);
            dialog.show();
            dialog.setOnClickCallback(new DialogTypeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns if a dialog is already showing, so it is never opened twice. hatInfo may still be
     * null here if no hat update has arrived yet.
     */
    void showObjectDialog(boolean autoReset) {
        if (context == null || micData == null) return;
        if (objectDialog != null && objectDialog.isShowing()) return;
        // With autoReset, the adapter's heart values for the current stage are cleared before the
        // dialog opens.
        if (autoReset) {
            adapter.setHeartValue(gameStep, 0);
        }
        try {
            objectDialog = HeartbeatObjectDialog.create(context, micData, hatInfo);
            objectDialog.show();
            objectDialog.setOnClickCallback(new DialogTypeForwarder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In stage 0 the prompt is to start, whatever the type. In a running stage, type 1 asks to
     * close for team PK mode, and any other type asks to close. The type is passed on to the
     * listener.
     */
    public void confirmGameSwitch(final int type) {
        if (context == null) {
            return;
        }
        try {
            String msg;
            if (gameStep == 0) {
                msg = "开启游戏后，心动值将清空，确定要开启吗？";
            } else if (type == 1) {
                msg = "开启团战PK模式需先关闭心动现场，是否确认关闭？";
            } else {
                msg = "关闭游戏后，心动值将清空，确定要关闭吗？";
            }
            CurrencyDialog.create(context)
                    .setTitleText(msg)
                    .setOnClickCallback(new MarryGameConfirmListener(this, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestStepChange(final int type) {
        if (roomInfo == null) {
            return;
        }
        // The request carries the room id and the requested type; the callback receives this panel
        // and the type.
        ZalvoTiaRequestApi.getInstance().requestGameStep(roomInfo.getRid(), type, new ResultMessageCallback(this, type));
    }

    /**
     * Ignored unless the adapter has users and the result has mic 1. The result is stored and
     * shown in every stage, but only stage 3 goes on to the countdown.
     */
    public void updateHeartResult(HeartResultBean bean, long time, boolean shouldStart) {
        if (adapter == null || adapter.getUsers() == null) {
            return;
        }
        if (bean == null || bean.getMic1() == null) return;
        adapter.setHeartResult(gameStep, bean);
        heartResult = bean;
        if (gameStep != 3) return;
        initUpHatView();
        // A live result restarts the one-second tick. Any pending tick is removed first so that
        // only one tick chain runs.
        if (shouldStart) {
            if (handler != null) {
                handler.removeMessages(MSG_TICK);
                handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            }
        } else {
            // time is compared with the current time in epoch seconds. For example, now 1000 and
            // time 997 give diff 3, so countdown becomes 2 and ticking resumes. A time of 0, or a
            // diff of 5 or more, counts as expired: heart values are cleared and no animation
            // plays.
            long currentTime = System.currentTimeMillis() / 1000;
            long diff = currentTime - time;
            if (time == 0 || diff >= 5) {
                if (adapter != null) {
                    adapter.reset(false);
                    adapter.setHeartValue(gameStep, 0);
                }
            } else {
                // 剩余秒数继续倒计时
                countdown = (int) (5 - diff);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                }
            }
        }
    }

    /**
     * The resource name is built from the grade; for example, grade 3 gives "icon_woman_3". A
     * lookup result of 0 is mapped to -1.
     */
    public static int getUpHatIconRes(Context context, GrapHatInfoBean hatInfoBean) {
        if (hatInfoBean == null || context == null) {
            return -1;
        }
        String resName = "icon_woman_" + hatInfoBean.getUpMaxHatGrade();
        int drawableRes = ViewFitterUtilKt.getDrawableResId(context, resName);
        if (drawableRes == 0) {
            return -1;
        }
        return drawableRes;
    }

    /**
     * For example, grade 3 and level 2 give "LV3-2". Returns null when either value is not
     * positive.
     */
    public static String getUpHatLevelText(GrapHatInfoBean hatInfoBean) {
        if (hatInfoBean == null) {
            return null;
        }
        int grade = hatInfoBean.getUpMaxHatGrade();
        int level = hatInfoBean.getUpMaxHatLevel();
        if (grade <= 0 || level <= 0) {
            return null;
        } else {
            return String.format("LV%s-%s", grade, level);
        }
    }

    /**
     * Same structure as getUpHatColor but reads the down grade; only grades 1 and 2 map to
     * different colours.
     */
    public static int getDownHatColor(GrapHatInfoBean hatInfoBean) {
        if (hatInfoBean == null) {
            return -1;
        }
        int maxHatGrade = hatInfoBean.getDownMaxHatGrade();
        if (maxHatGrade == 1) {
            return Color.parseColor("#17957f");
        } else if (maxHatGrade == 2) {
            return Color.parseColor("#652a07");
        } else if (maxHatGrade == 3) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 4) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 5) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 6) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 7) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 8) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 9) {
            return Color.parseColor("#582a02");
        } else if (maxHatGrade == 10) {
            return Color.parseColor("#3e3948");
        } else {
            return Color.parseColor("#774d12");
        }
    }

    /**
     * Builds "icon_man_" plus the down grade and maps a lookup result of 0 to -1.
     */
    public static int getDownHatIconRes(Context context, GrapHatInfoBean hatInfoBean) {
        if (hatInfoBean == null) {
            return -1;
        }
        String resName = "icon_man_" + hatInfoBean.getDownMaxHatGrade();
        int drawableRes = ViewFitterUtilKt.getDrawableResId(context, resName);
        if (drawableRes == 0) {
            return -1;
        }
        return drawableRes;
    }

    /**
     * Same format and null rules as getUpHatLevelText, using the down fields.
     */
    public static String getDownHatLevelText(GrapHatInfoBean hatInfoBean) {
        if (hatInfoBean == null) {
            return null;
        }
        int grade = hatInfoBean.getDownMaxHatGrade();
        int level = hatInfoBean.getDownMaxHatLevel();
        if (grade <= 0 || level <= 0) {
            return null;
        } else {
            return String.format("LV%s-%s", grade, level);
        }
    }

    /**
     * Checks only mics 1 to 4 and returns true at the first one whose isSucc is 1.
     */
    private boolean hasSuccessMic(HeartResultBean bean) {
        if (bean == null) {
            return false;
        } else if (bean.getMic1() != null && bean.getMic1().getIsSucc() == 1) {//牵手成功
            return true;
        } else if (bean.getMic2() != null && bean.getMic2().getIsSucc() == 1) {//牵手成功
            return true;
        } else if (bean.getMic3() != null && bean.getMic3().getIsSucc() == 1) {//牵手成功
            return true;
        } else if (bean.getMic4() != null && bean.getMic4().getIsSucc() == 1) {//牵手成功
            return true;
        }
        return false;
    }

    /**
     * 播放配对成功的动画
     */
    private void showMatchHat(HeartResultBean bean, MicBean heartBean) {
        // Only a mic whose isSucc is 1 produces an animation.
        if (bean == null || heartBean == null) return;
        if (heartBean.getIsSucc() == 1) {
            // dstMicNum is 1-based, so subtracting 1 gives the index for getMicByIndex; for
            // example, dstMicNum 6 gives index 5, which is mic 6. The up fields come from that
            // partner mic's dst values, and the down fields from this mic's own dst values.
            if (getMicByIndex(bean, heartBean.getDstMicNum() - 1) == null) return;
            GrapHatInfoBean detailInfoBean = new GrapHatInfoBean();
            String svgaName = "heart_correct_success.svga";
            detailInfoBean.setSvga(svgaName);
            detailInfoBean.setUpMaxNickname(getMicByIndex(bean, heartBean.getDstMicNum() - 1).getDstNickname());
            detailInfoBean.setDownMaxNickname(heartBean.getDstNickname());
            detailInfoBean.setUpMaxHeadImage(getMicByIndex(bean, heartBean.getDstMicNum() - 1).getDstHeadimage());
            detailInfoBean.setDownMaxHeadImage(heartBean.getDstHeadimage());
            detailInfoBean.setUpMaxMicNum(getMicByIndex(bean, heartBean.getDstMicNum() - 1).getDstMicNum());
            detailInfoBean.setDownMaxMicNum(heartBean.getDstMicNum());
            if (upHatSvga != null && upHatPlayer != null) {
                upHatPlayer.addHat(detailInfoBean);
            }
        }
    }

    /**
     * Indexes 0 to 7 map to mics 1 to 8. Any other index, including the -1 produced by a dstMicNum
     * of 0, returns null.
     */
    public static MicBean getMicByIndex(HeartResultBean bean, int index) {
        MicBean returnBean = null;
        if (bean == null) return returnBean;
        if (index == 0) {
            returnBean = bean.getMic1();
        } else if (index == 1) {
            returnBean = bean.getMic2();
        } else if (index == 2) {
            returnBean = bean.getMic3();
        } else if (index == 3) {
            returnBean = bean.getMic4();
        } else if (index == 4) {
            returnBean = bean.getMic5();
        } else if (index == 5) {
            returnBean = bean.getMic6();
        } else if (index == 6) {
            returnBean = bean.getMic7();
        } else if (index == 7) {
            returnBean = bean.getMic8();
        }
        return returnBean;
    }

    public void updateHatInfo(GrapHatInfoBean bean, boolean shouldStart) {
        // hatInfo is created on the first call even if the method then returns early.
        if (hatInfo == null) {
            hatInfo = new GrapHatInfoBean();
        }
        if (adapter == null || adapter.getUsers() == null) return;
        if (bean == null) return;
        // A live update merges only the half chosen by mic number and keeps the other half, pushes
        // the result to the adapter and queues the down-hat animation. Otherwise the bean replaces
        // hatInfo as a whole and no animation plays.
        if (shouldStart) {
            int maxMicNum = bean.getMaxMicNum();
            if (maxMicNum > 0 && maxMicNum < 5) {
                hatInfo.setUpMaxUid(bean.getMaxUid());
                hatInfo.setUpMaxNickname(bean.getMaxNickname());
                hatInfo.setUpMaxHeadImage(bean.getMaxHeadimage());
                hatInfo.setUpMaxMicNum(bean.getMaxMicNum());
                hatInfo.setUpMaxHatGrade(bean.getMaxHatGrade());
                hatInfo.setUpMaxHatLevel(bean.getMaxHatLevel());
            } else if (maxMicNum > 4) {
                hatInfo.setDownMaxUid(bean.getMaxUid());
                hatInfo.setDownMaxNickname(bean.getMaxNickname());
                hatInfo.setDownMaxHeadImage(bean.getMaxHeadimage());
                hatInfo.setDownMaxMicNum(bean.getMaxMicNum());
                hatInfo.setDownMaxHatGrade(bean.getMaxHatGrade());
                hatInfo.setDownMaxHatLevel(bean.getMaxHatLevel());
            }
            adapter.setGrapHatInfo(gameStep, hatInfo);
            initDownHatView();
            fillDownHat(bean);
        } else {
            hatInfo = bean;
            adapter.setGrapHatInfo(gameStep, hatInfo);
        }
    }

    public void setGameStep(int status) {
        // If any required view is missing, the method returns before gameStep changes.
        if (constraintTop == null || gameProcessView == null) return;
        if (llDirect == null) return;
        if (compereView == null || tvState == null || ivArrow == null) return;
        gameStep = status;
        // Stages 1 to 3 hide llDirect and show process steps 0 to 2. Any other value shows
        // llDirect.
        if (gameStep == 1) {
            llDirect.setVisibility(View.GONE);
            setStepView(true, 0);
        } else if (gameStep == 2) {
            llDirect.setVisibility(View.GONE);
            setStepView(true, 1);
        } else if (gameStep == 3) {
            llDirect.setVisibility(View.GONE);
            setStepView(true, 2);
        } else {
            llDirect.setVisibility(View.VISIBLE);
        }
        // The host view is shown only to the host, and only while a game is running.
        if (gameStep == 0 || !RoomInfo.isCompere) {
            compereView.setVisibility(View.GONE);
        } else {
            compereView.setVisibility(View.VISIBLE);
        }
        if (!RoomInfo.isCompere && gameStep == 2 && ConnectVoiceInfo.myRequsetStatus == 2) {
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
        // Stages 0 and 1 reset the countdown so the next results round starts at 5. Stage 2 leaves
        // it as it is.
        if (gameStep == 0 || gameStep == 1) {
            countdown = 5;
        }
        // Pending ticks are cleared whenever the stage is not 3, so settleResult cannot fire after
        // the stage has moved on.
        if (gameStep != 3) {
            if (handler != null) {
                handler.removeMessages(MSG_TICK);
            }
        }
        // The adapter gets false only when the game is off.
        if (adapter != null) {
            if (gameStep == 0) {
                adapter.setSeatStatus(gameStep, false);
            } else {
                adapter.setSeatStatus(gameStep, true);
            }
        }
    }

    /**
     * Sets both views to the same visibility without any animation.
     */
    void setViewsVisible(boolean visible) {
        ViewFitterUtilKt.setVisibleAll(visible, new View[]{gameProcessView, constraintTop});
    }

    private void setStepView(boolean hallShow, int step) {
        // constraintTop's visibility is left alone while CarouselController.isTopGameRunning is
        // set.
        if (!CarouselController.isTopGameRunning) {
            ViewFitterUtilKt.setVisibleAll(hallShow, new View[]{constraintTop});
        }
        if (gameProcessView != null) {
            gameProcessView.setStep(step);
        }
    }

    /**
     * The flag is set before the request, so repeat calls are ignored while it stays true. The
     * step and elapsed time are passed to the callback.
     */
    void requestCountdown(int step, final int currentTime) {
        if (roomInfo == null || requesting) return;
        requesting = true;
        ZalvoTiaRequestApi.getInstance().setGameStatus(roomInfo.getRid(), 1, step, new CountdownRequestCallback(this, step, currentTime));
    }

    /**
     * Stops and clears all three animation views and removes every pending message. handler and
     * context are then nulled, so later ticks and dialog calls do nothing.
     */
    public void release() {
        if (upHatSvga != null) {
            upHatSvga.stopAnimation();
            upHatSvga.clear();
        }
        if (downHatSvga != null) {
            downHatSvga.stopAnimation();
            downHatSvga.clear();
        }
        if (voiceSvga != null) {
            voiceSvga.stopAnimation();
            voiceSvga.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (objectDialog != null && objectDialog.isShowing()) {
            objectDialog.dismiss();
        }
        context = null;
    }
}
