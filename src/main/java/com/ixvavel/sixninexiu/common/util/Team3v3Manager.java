/*
 * Drives the 3v3 team PK bar of a live room. It inflates the bar into the given container, fills
 * the six team seats, and keeps the shown phase in step with server data. onChatMessage routes
 * messages by id and type to full data syncs, phase changes, bonus-stage updates and results, and
 * all of these write the shared status, remainSeconds and round fields. startCountdown schedules a
 * repeating one-second Timer task. onCountdownTick counts remainSeconds down and, at zero, moves
 * status on from 2 up to 8 by itself. Most view work returns early until inflateAndBind has run,
 * and release must come last, because it drops the timer, handler and activity.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3ListBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3ResultBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3StageBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3UserMvpBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.animation.FrameAnimationLoader;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receiver registration is steered through the overridden shouldRegister, onRegistered and
 * configureFilter. Gift-panel broadcasts arrive in onReceive.
 */
public class Team3v3Manager extends BaseBroadcastReceiverHolder {

    /**
     * Root of the inflated bar; it is null until inflateAndBind succeeds and is cleared again by
     * release. Many methods return early while it is null, so updates that arrive before inflation
     * change only fields, not views.
     */
    private View teamView;
    /**
     * Read here only by onCountdownTick, where it gates teamFightSvga's animation on the move from
     * status 2 to 3.
     */
    boolean svgaEnabled;
    private View rootView;
    private RelativeLayout container;
    /**
     * Cleared by release. startCountdown, inflateAndBind, updateRoundResult, onStageUpdate and
     * onResultUpdate all return early once it is null.
     */
    Activity activity;
    private VoiceGameSvgManagerView voiceGameView;
    SVGAImageView teamFightSvga;

    /**
     * An empty value stops loadTeamData from fetching, stops inflateAndBind from building the bar,
     * and disables jumpToRoom.
     */
    private String roomId;
    /**
     * Values 8, 18 and 19 make inflateAndBind return without inflating. pkLayout then stays null
     * and onDataUpdate ignores all data.
     */
    private int sceneType;

    /**
     * Keeps the references it is given and looks up the voice-game view only when rootView is
     * present.
     */
    public Team3v3Manager(Activity context, View rootView, RelativeLayout container, String roomId, int sceneType) {
        this.activity = context;
        this.rootView = rootView;
        this.container = container;
        this.roomId = roomId;
        this.sceneType = sceneType;
        if (this.rootView != null) {
            this.voiceGameView = (VoiceGameSvgManagerView) rootView.findViewById(R.id.voiceGameSvgManagerTopView);
        }
        // Field initializers such as timer, uiHandler and callback already run before this
        // constructor body, so the fetch started here can already use them.
        loadTeamData();
    }

    /**
     * One Timer serves the object's whole life. cancelCountdown cancels only the task, so the
     * timer can take new tasks, while release cancels the timer itself and nulls it, so that
     * startCountdown no longer schedules anything.
     */
    private Timer timer = new Timer();

    /**
     * At most one countdown task is live: startCountdown cancels the previous one before it
     * schedules a new one.
     */
    private TimerTask countdownTask;

    /**
     * Phase code. The titles set for it are 2 about to start, 3/5/7 rounds one to three, 4/6/8 the
     * team-fight moment of each round, and 9 the highlight moment. 0 is set after the highlight
     * ends and matches no branch.
     */
    public int status;

    /**
     * Seconds left in the current phase, as displayed. onCountdownTick lowers it by one per call,
     * and server messages overwrite it.
     */
    private int remainSeconds;

    /**
     * 0 until the first full sync or phase transition sets it to 1–3. bindTeams passes it as the
     * seat ordering, and toggleByRound and toggleReadyViews use it to choose between price and
     * ready text.
     */
    private int round;

    /**
     * What values posted to uiHandler mean: MSG_TICK is posted by scheduleTick,
     * MSG_ADDITION_TIMEOUT by scheduleHideContent (8 s), MSG_RESULT_TIMEOUT by scheduleHideResult
     * (5 s), and MSG_DATA_DELAYED by onDataUpdate with the data bean 6 s after the start
     * animation.
     */
    static final int MSG_TICK = 1;

    static final int MSG_ADDITION_TIMEOUT = 2;

    static final int MSG_RESULT_TIMEOUT = 3;

    static final int MSG_DATA_DELAYED = 4;

    /**
     * Stays true until setTeamFightVisible(false) first runs. While it is true, the move from 2 to
     * 3 does not play teamFightSvga.
     */
    private boolean firstTime = true;

    private RelativeLayout pkLayout;
    private TextView titleText;

    private TextView timeText;

    private TextView rankRedText;

    private TextView rankBlueText;

    ProgressBar rankProgress;

    private TextView redAdditionText;
    private ImageView rankImage;

    private TextView blueAdditionText;

    private TextView redResultText;

    private TextView blueResultText;

    /**
     * Bean shown in seat one. Which team member lands here depends on the ordering that
     * bindRedTeam applies, so it is not always index 0 of the red list. The other five seat beans
     * follow the same rule.
     */
    MBLive3V3ListBean redOneBean;

    private TextView redNameOne;

    private TextView redNumOne;

    private TextView redAddOne;

    private ImageView redShowImage;

    private TextView blueNumOne;

    private TextView blueNameOne;

    private TextView blueAddOne;

    private ImageView blueShowImage;

    MBLive3V3ListBean redTwoBean;

    private TextView redNameTwo;

    private TextView redNumTwo;

    private TextView redAddTwo;

    MBLive3V3ListBean redThreeBean;

    private TextView redNameThree;

    private TextView redNumThree;

    private TextView redAddThree;

    private TextView blueNumThree;

    private TextView blueNameThree;

    private TextView blueAddThree;

    private TextView blueNumTwo;

    private TextView blueNameTwo;

    private TextView blueAddTwo;

	/**
	 * setProgress hands its layout params to the progress task. It is null before inflation, and
	 * setProgress then does nothing.
	 */
	ImageView timerScheduleImage;

    MBLive3V3ListBean blueOneBean;
    MBLive3V3ListBean blueTwoBean;
    MBLive3V3ListBean blueThreeBean;

    /**
     * Each flag turns true once that seat's total has been recorded, so the first observed total
     * becomes a baseline and never appears as a "+N" jump. A full sync resets all six flags.
     */
    private boolean firstInitRedOne;
    private boolean firstInitRedTwo;
    private boolean firstInitRedThree;
    private boolean firstInitBlueOne;
    private boolean firstInitBlueTwo;
    private boolean firstInitBlueThree;

    /**
     * Frame animation on rankAnimationImage. It is created once in inflateAndBind, started on
     * every inflateAndBind call, and released in release.
     */
    private FrameAnimationLoader.FrameAnimator animationTask;
    private ImageView rankAnimationImage;

    /**
     * Nulled by release. Each scheduling method checks for null first, so delayed hides are
     * silently skipped afterwards.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new TeamHandler(this);

    int pendingIndex = 0;

    private TextView addContentText;

    /**
     * True while the PK bar is shown. onDataUpdate and setTeamFightVisible set it, and
     * isTeamFightActive exposes it.
     */
    private boolean teamFightActive = false;

    private SVGAParser svgaParser;

    /**
     * Completion callback handed to the SVGA parser when inflateAndBind decodes the team-fight
     * asset.
     */
    private SVGAParser.ParseCompletion callback = new SvgaCallback(this);

    private TextView redNumOneWan;
    private TextView redNumTwoWan;
    private TextView redNumThreeWan;
    private TextView blueNumOneWan;
    private TextView blueNumTwoWan;
    private TextView blueNumThreeWan;

    private Typeface typeface;
    private TextView redMicOne;
    private TextView redMicTwo;
    private TextView redMicThree;

    private TextView blueMicOne;
    private TextView blueMicTwo;
    private TextView blueMicThree;
    private ImageView redCaptainImage;
    private ImageView blueCaptainImage;
    private TextView redReadyTwo;
    private TextView redReadyThree;
    private TextView blueReadyTwo;
    private TextView blueReadyThree;
    /**
     * Expected shape is two lists, red at index 0 and blue at index 1, each holding exactly three
     * members. The binding and captain methods return without change for any other shape.
     */
    private List<List<MBLive3V3ListBean>> teamList;
    /**
     * Bonus decision for round two's and round three's team-fight moments. A full sync seeds both
     * with the bean's current addition team, and onStageUpdate replaces them according to the
     * status at that moment.
     */
    private MBLive3V3StageBean roundTwoStage;
    private MBLive3V3StageBean roundThreeStage;

    /**
     * Makes each round's bonus banner show at most once per game. Only a full sync clears these
     * flags.
     */
    private boolean round3Bonus;
    private boolean round2Bonus;

    /**
     * Message id 221 carries a sub-type: 1 and 3 go to onDataUpdate, 4 to onStatusChanged, 6 to
     * onStageUpdate and 9 to onResultUpdate. Id 222 goes to handleResultType. Other ids and types
     * are ignored.
     */
    public void onChatMessage(ChatMessage chat) {
        if (chat == null) {
            return;
        }
        if (chat.getMsgId() == 221) {
            int type = chat.getM3v3Type();
            if (type == 1 || type == 3) {
                // forceUpdate is false here, so only type 1 triggers the full reset inside
                // onDataUpdate. Type 3 refreshes only totals and seats.
                onDataUpdate(chat.getMbLive3V3DataBean(), false, chat.getM3v3Type());
            } else if (type == 4) {
                onStatusChanged(chat.getM3v3Time(), chat.getM3v3Status());
            } else if (type == 6) {
                onStageUpdate(chat.getmBLive3V3StageBean());
            } else if (type == 9) {
                onResultUpdate(chat.getmBLive3V3ResultBean());
            }
        } else if (chat.getMsgId() == 222) {
            handleResultType(chat.getM3v3ResultType());
        }
    }

    /**
     * Only result types 3 and 5 do anything: they hide the bar. All other values are ignored.
     */
    private void handleResultType(int type) {
        if (type == 3 || type == 5) {
            setTeamFightVisible(false);
        }
    }

    /**
     * Takes in one data snapshot. A full sync (forceUpdate, or type 1) resets per-game state, sets
     * the phase and picks visibility. Every call then refreshes the totals and, outside the
     * highlight phase, rebinds the seats. A null bean is ignored.
     */
    @SuppressLint("SetTextI18n")
    private void onDataUpdate(MBLive3V3DataBean mBLive3V3DataBean, boolean forceUpdate, int type) {
        if (mBLive3V3DataBean == null) {
            return;
        }
        // Inflates lazily, so the first data message can build the bar itself. isUpdate is false,
        // so inflateAndBind does not recurse back into this method.
        if (activity != null && teamView == null && container != null) {
            inflateAndBind(null, false);
        }
        // Still null when inflation was skipped, for example because roomId is empty or the scene
        // type excludes the bar, or after release. Nothing is shown in that case.
        if (pkLayout == null) {
            return;
        }
        teamFightActive = true;
        // The resets below must happen before the countdown and seat binding. Otherwise the new
        // game's first totals would be compared against the last game's baselines and shown as
        // increases.
        if (forceUpdate || type == 1) {
            // 全量同步、开始下一局
            redOnePrice = 0L;
            redTwoPrice = 0L;

            redThreePrice = 0L;
            blueOnePrice = 0L;
            blueTwoPrice = 0L;
            blueThreePrice = 0L;
            firstInitRedOne = false;
            firstInitRedTwo = false;
            firstInitRedThree = false;
            firstInitBlueOne = false;
            firstInitBlueTwo = false;
            firstInitBlueThree = false;

            round2Bonus = false;
            round3Bonus = false;

            // Clears every leftover from a previous game: bonus tags, captain marks, result texts
            // and images, and the banner.
            updateAdditionIcons(0);
            ViewUtils.setGone(redCaptainImage);
            ViewUtils.setGone(blueCaptainImage);
            ViewUtils.setGone(redResultText);
            ViewUtils.setGone(blueResultText);
            ViewUtils.setGone(redShowImage);
            ViewUtils.setGone(blueShowImage);
            ViewUtils.setGone(addContentText);

            status = mBLive3V3DataBean.getStatus();
            remainSeconds = mBLive3V3DataBean.getRemainTime();
            showCountdown(remainSeconds);
            // Restarts the local ticking from the server's remaining time, replacing any running
            // task.
            startCountdown();

            if (roundTwoStage != null) {
                roundTwoStage = null;
            }
            if (roundThreeStage != null) {
                roundThreeStage = null;
            }

            // Both rounds start from the same addition team. Later stage messages overwrite them
            // one at a time.
            roundTwoStage = new MBLive3V3StageBean();
            roundTwoStage.setSuccTeam(mBLive3V3DataBean.getCurrentAdditionTeam());

            roundThreeStage = new MBLive3V3StageBean();
            roundThreeStage.setSuccTeam(mBLive3V3DataBean.getCurrentAdditionTeam());

            // Status 2 plays the start animation and posts the bean for 6000 ms later as
            // MSG_DATA_DELAYED. Seats are still bound at the end of this call.
            if (status == 2) {
                round = 1;
                if (uiHandler != null) {

                    VoiceGameSvgaHelper.INSTANCE.play3v3StartAnim();
                    Message delayedMsg = uiHandler.obtainMessage();
                    delayedMsg.what = MSG_DATA_DELAYED;
                    delayedMsg.obj = mBLive3V3DataBean;
                    uiHandler.sendMessageDelayed(delayedMsg, 6000);
                }
            } else if (status == 3) {
                round = 1;
                showTitle("第一局");
            } else if (status == 4) {
                round = 1;
                showTitle("团战时刻");
                // The explanatory banner is shown only if at least 5 seconds of the phase remain.
                // With 3 seconds left, for example, it is skipped.
                if (remainSeconds >= 5) {
                    showAddContent("团战时刻内，给本直播间主播送礼可增加团队分数");
                }
            } else if (status == 5) {
                round = 2;
                showTitle("第二局");
            } else if (status == 6) {
                round = 2;
                showTitle("团战时刻");
                updateRoundTwoStage();
            } else if (status == 7) {
                round = 3;
                showTitle("第三局");
            } else if (status == 8) {
                round = 3;
                showTitle("团战时刻");
                updateRoundThreeStage();
            } else if (status == 9) {
                round = 3;
                showTitle("高光时刻");
            }

            // Statuses 3–8 show the bar. Status 9 shows it only when the result names "red" or
            // "blue". Any other status, including 2, hides it.
            if (status > 2 && status < 10) {
                if (status == 9) {
                    if (TextUtils.equals(mBLive3V3DataBean.getSuccTeamName(), "red") || TextUtils.equals(mBLive3V3DataBean.getSuccTeamName(), "blue")) {
                        setTeamFightVisible(true);
                    } else {
                        setTeamFightVisible(false);
                    }
                } else {
                    setTeamFightVisible(true);
                }
            } else {
                setTeamFightVisible(false);
            }

            teamList = mBLive3V3DataBean.getTeamList();

            // Does anything only for status 9: it shows the winner, marks captains, and may show
            // the MVP.
            updateRoundResult(mBLive3V3DataBean);
        }

        // Runs for every data message, full sync or not, so the score texts and bar track each
        // snapshot.
        updateTotals(mBLive3V3DataBean);

        teamList = mBLive3V3DataBean.getTeamList();

        // In the highlight phase the seats are already ordered by captain in updateRoundResult.
        // Rebinding by round here would undo that order.
        if (status != 9) {
            bindTeams();
        }
    }

    /**
     * 0 hides both bonus tags, 1 shows only red, 2 shows only blue. Any other value leaves them as
     * they are.
     */
    private void updateAdditionIcons(int index) {
        if (index == 0) {
            ViewUtils.setGone(redAdditionText);
            ViewUtils.setGone(blueAdditionText);
        } else if (index == 1) {
            ViewUtils.setVisible(redAdditionText);
            ViewUtils.setGone(blueAdditionText);
        } else if (index == 2) {
            ViewUtils.setGone(redAdditionText);
            ViewUtils.setVisible(blueAdditionText);
        }
    }

    /**
     * Shows the final outcome for a status-9 snapshot. Other statuses, a missing view and a
     * missing activity do nothing.
     */
    @SuppressLint("SetTextI18n")
    private void updateRoundResult(MBLive3V3DataBean mBLive3V3DataBean) {
        if (activity == null) {
            return;
        }
        if (teamView == null) {
            return;
        }
        if (mBLive3V3DataBean == null) {
            return;
        }
        if (mBLive3V3DataBean.getStatus() == 9) {
            updateAdditionIcons(0);
            String succTeam = mBLive3V3DataBean.getSuccTeamName();
            if (TextUtils.equals(succTeam, "red")) {
                ViewUtils.setVisible(redResultText);
                ViewUtils.setVisible(blueResultText);
                redResultText.setText("获得胜利");
                blueResultText.setText("遗憾失败");
                // Win and lose images appear only with at least 5 seconds left, and they are then
                // hidden after 5 s. The text results always show.
                if (remainSeconds >= 5) {
                    ViewUtils.setVisible(redShowImage);
                    ViewUtils.setVisible(blueShowImage);
                    redShowImage.setImageResource(R.drawable.pic_pk_win);
                    blueShowImage.setImageResource(R.drawable.pic_pk_fail);

                    scheduleHideResult();
                }
            } else if (TextUtils.equals(succTeam, "blue")) {
                ViewUtils.setVisible(redResultText);
                ViewUtils.setVisible(blueResultText);
                redResultText.setText("遗憾失败");
                blueResultText.setText("获得胜利");
                if (remainSeconds >= 5) {
                    ViewUtils.setVisible(redShowImage);
                    ViewUtils.setVisible(blueShowImage);
                    redShowImage.setImageResource(R.drawable.pic_pk_fail);
                    blueShowImage.setImageResource(R.drawable.pic_pk_win);

                    scheduleHideResult();
                }
            } else {
                // With no winner named, the bar is hidden and status 9 is pinned at 0 seconds. The
                // next tick at zero then runs the end-of-highlight branch and sets status to 0.
                ViewUtils.setGone(redResultText);
                ViewUtils.setGone(blueResultText);
                ViewUtils.setGone(redShowImage);
                ViewUtils.setGone(blueShowImage);

                setTeamFightVisible(false);

                status = 9;
                remainSeconds = 0;
                showCountdown(remainSeconds);
                startCountdown();
            }
            // Reorders each team so that its captain sits in seat one.
            updateRedCaptain(mBLive3V3DataBean.getRedCenterUid());
            updateBlueCaptain(mBLive3V3DataBean.getBlueCenterUid());
            // The MVP line needs at least 8 seconds left, a non-empty nickname, a positive total
            // and a named winner. For example, nickname "A", winner red and 1200 give
            // "A为红队贡献1200票，斩获MVP".
            if (remainSeconds >= 8) {
                final MBLive3V3UserMvpBean userMvp = mBLive3V3DataBean.getUserMvp();
                if (userMvp != null && !TextUtils.isEmpty(userMvp.getNickname())) {
                    if (userMvp.getTotalPrice() > 0 && (TextUtils.equals(succTeam, "red") || TextUtils.equals(succTeam, "blue"))) {
                        showAddContent(String.format("%s为%s贡献%s票，斩获MVP", userMvp.getNickname(), TextUtils.equals(succTeam, "red") ? "红队" : "蓝队", userMvp.getTotalPrice()));
                    }
                }
            }
        }
    }

    /**
     * Finds which of the three blue members has the given uid and binds with that position as the
     * ordering, so the captain takes seat one. No match hides the captain mark and keeps the list
     * order. A team list that is not two teams of three changes nothing.
     */
    private void updateBlueCaptain(String blueUid) {
        if (teamList == null || teamList.size() != 2) {
            return;
        }
        List<MBLive3V3ListBean> bluelist = teamList.get(1);
        if (bluelist == null || bluelist.size() != 3) {
            return;
        }
        MBLive3V3ListBean one = bluelist.get(0);
        MBLive3V3ListBean two = bluelist.get(1);
        MBLive3V3ListBean three = bluelist.get(2);
        if (one != null && TextUtils.equals(one.getUid(), blueUid)) {
            ViewUtils.setVisible(blueCaptainImage);
            bindBlueTeam(bluelist, 1);
        } else if (two != null && TextUtils.equals(two.getUid(), blueUid)) {
            ViewUtils.setVisible(blueCaptainImage);
            bindBlueTeam(bluelist, 2);
        } else if (three != null && TextUtils.equals(three.getUid(), blueUid)) {
            ViewUtils.setVisible(blueCaptainImage);
            bindBlueTeam(bluelist, 3);
        } else {
            ViewUtils.setGone(blueCaptainImage);
            bindBlueTeam(bluelist, 1);
        }
    }

    /**
     * Red counterpart of updateBlueCaptain. Members are matched by uid in list order, so on
     * duplicate uids the first match wins.
     */
    private void updateRedCaptain(String redUid) {
        if (teamList == null || teamList.size() != 2) {
            return;
        }
        List<MBLive3V3ListBean> redlist = teamList.get(0);
        if (redlist == null || redlist.size() != 3) {
            return;
        }
        MBLive3V3ListBean one = redlist.get(0);
        MBLive3V3ListBean two = redlist.get(1);
        MBLive3V3ListBean three = redlist.get(2);
        if (one != null && TextUtils.equals(one.getUid(), redUid)) {
            ViewUtils.setVisible(redCaptainImage);
            bindRedTeam(redlist, 1);
        } else if (two != null && TextUtils.equals(two.getUid(), redUid)) {

            ViewUtils.setVisible(redCaptainImage);
            bindRedTeam(redlist, 2);
        } else if (three != null && TextUtils.equals(three.getUid(), redUid)) {

            ViewUtils.setVisible(redCaptainImage);
            bindRedTeam(redlist, 3);
        } else {
            ViewUtils.setGone(redCaptainImage);
            bindRedTeam(redlist, 1);
        }
    }

    /**
     * Writes both team totals and sets the bar to red's share of the combined total, rounded down
     * to a whole percent.
     */
    private void updateTotals(MBLive3V3DataBean bean) {
        long red = bean.getRedTotalPrice();
        long blue = bean.getBlueTotalPrice();

        rankRedText.setText("红队 " + AppUtils.formatWithThousands(red + ""));
        rankBlueText.setText(AppUtils.formatWithThousands(blue + "") + " 蓝队");

        int progress = 0;

        // Zero totals get fixed values: both zero gives 50, only blue zero gives 100, only red
        // zero gives 0. This also avoids dividing by zero.
        if (blue == 0) {
            if (red == 0) {
                progress = 50;
            } else {
                progress = 100;
            }
        } else {
            if (red == 0) {
                progress = 0;
            } else {
                // For example, red 300 and blue 100 give 300 / 400 × 100 = 75. Red 1 and blue 2
                // give 33.33…, cut down to 33.
                double redRate = (1.0 * red) / (red + blue) * 100;
                progress = (int) redRate;
            }
        }
        // Animated progress is requested only on API 24 (N) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setProgress(progress, true);
        } else {
            setProgress(progress, false);
        }
    }

    /**
     * Logs the value and posts the update through rankProgress, so it runs on the view's message
     * queue after any pending layout.
     */
    private void setProgress(int progress, Boolean smooth) {
        LogUtil2.b("3V3Manager   progress" + progress);
        if (timerScheduleImage == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timerScheduleImage.getLayoutParams();
        rankProgress.post(new ProgressBarUpdateTask(this, params, progress, smooth));
    }

    /**
     * Last recorded total for each seat. updateTotalPrices subtracts these to find the increase
     * shown as "+N". A full sync resets them to 0.
     */
    private long redOnePrice;
    private long redTwoPrice;
    private long redThreePrice;

    private long blueOnePrice;
    private long blueTwoPrice;
    private long blueThreePrice;

    /**
     * Shows the increase of each seat's total since the last call and then records the new totals.
     * The floating "+N" appears only in a team-fight phase (4, 6 or 8), after the seat's baseline
     * exists, and only for a positive increase.
     */
    private void updateTotalPrices() {
        if (redOneBean != null) {
            if (firstInitRedOne && (status == 4 || status == 6 || status == 8)) {
                // For example, a stored 1000 and a new total of 1500 give an increase of 500,
                // shown as "+500". An equal or lower total shows nothing.
                final long addPrice = redOneBean.getTotalPrice() - redOnePrice;
                if (addPrice > 0) {
                    showAddPrice(redAddOne, addPrice);
                    ViewAnimations.slideDownWithFade(redAddOne, -45);
                }
            }
            // The baseline is updated even outside team-fight phases, so money given earlier in a
            // round is not credited to the next team fight.
            redOnePrice = redOneBean.getTotalPrice();
            firstInitRedOne = true;
        }
        if (redTwoBean != null) {
            if (firstInitRedTwo && (status == 4 || status == 6 || status == 8)) {
                final long addPrice = redTwoBean.getTotalPrice() - redTwoPrice;
                if (addPrice > 0) {
                    showAddPrice(redAddTwo, addPrice);
                    ViewAnimations.slideDownWithFade(redAddTwo, -33);
                }
            }
            redTwoPrice = redTwoBean.getTotalPrice();
            firstInitRedTwo = true;
        }

        if (redThreeBean != null) {
            if (firstInitRedThree && (status == 4 || status == 6 || status == 8)) {
                final long addPrice = redThreeBean.getTotalPrice() - redThreePrice;
                if (addPrice > 0) {
                    showAddPrice(redAddThree, addPrice);
                    ViewAnimations.slideDownWithFade(redAddThree, -33);
                }
            }
            redThreePrice = redThreeBean.getTotalPrice();
            firstInitRedThree = true;
        }

        if (blueOneBean != null) {
            if (firstInitBlueOne && (status == 4 || status == 6 || status == 8)) {
                final long addPrice = blueOneBean.getTotalPrice() - blueOnePrice;
                if (addPrice > 0) {
                    showAddPrice(blueAddOne, addPrice);
                    ViewAnimations.slideDownWithFade(blueAddOne, -45);
                }
            }
            blueOnePrice = blueOneBean.getTotalPrice();
            firstInitBlueOne = true;
        }

        if (blueTwoBean != null) {
            if (firstInitBlueTwo && (status == 4 || status == 6 || status == 8)) {
                final long addPrice = blueTwoBean.getTotalPrice() - blueTwoPrice;
                if (addPrice > 0) {
                    showAddPrice(blueAddTwo, addPrice);
                    ViewAnimations.slideDownWithFade(blueAddTwo, -33);
                }
            }
            blueTwoPrice = blueTwoBean.getTotalPrice();
            firstInitBlueTwo = true;
        }

        if (blueThreeBean != null) {
            if (firstInitBlueThree && (status == 4 || status == 6 || status == 8)) {
                final long addPrice = blueThreeBean.getTotalPrice() - blueThreePrice;
                if (addPrice > 0) {
                    showAddPrice(blueAddThree, addPrice);
                    ViewAnimations.slideDownWithFade(blueAddThree, -33);
                }
            }
            blueThreePrice = blueThreeBean.getTotalPrice();
            firstInitBlueThree = true;
        }
    }

    /**
     * Formats as a plus sign followed by the number, for example "+500". A null view is skipped.
     */
    private void showAddPrice(TextView textView, long addPrice) {
        if (textView == null) {
            return;
        }
        textView.setText(String.format("+%s",addPrice));
    }

    /**
     * Shows the title for the current status. Status 0 and unknown values leave the title
     * unchanged.
     */
    private void updateRoundTitle() {
        if (status == 2) {
            showTitle("即将开始");
        } else if (status == 3) {
            showTitle("第一局");
        } else if (status == 4) {
            showTitle("团战时刻");
        } else if (status == 5) {
            showTitle("第二局");
        } else if (status == 6) {
            showTitle("团战时刻");
        } else if (status == 7) {
            showTitle("第三局");
        } else if (status == 8) {
            showTitle("团战时刻");
        } else if (status == 9) {
            showTitle("高光时刻");
        }
    }

    /**
     * Shows round three's 30% bonus tag on the winning side of the stored stage, or clears the
     * tags and banner when no side is named. The banner is shown only once per game and only with
     * at least 5 seconds left.
     */
    private void updateRoundThreeStage() {
        MBLive3V3StageBean stageBean = roundThreeStage;
        if (stageBean == null) {
            return;
        }
        // Returns when any of the needed views is missing, which happens before inflation.
        if (redAdditionText == null || blueAdditionText == null || addContentText == null) {
            return;
        }
        String succTeam = stageBean.getSuccTeam();
        if (TextUtils.equals(succTeam, "red")) {
            updateAdditionIcons(1);
            redAdditionText.setText("加成30%");
        } else if (TextUtils.equals(succTeam, "blue")) {
            updateAdditionIcons(2);
            blueAdditionText.setText("加成30%");
        } else {
            updateAdditionIcons(0);
            ViewUtils.setGone(addContentText);
        }
        // round3Bonus is set only when the banner is actually shown. A later call with more time
        // left can still show it once.
        if (!round3Bonus && remainSeconds >= 5 && (TextUtils.equals(succTeam, "red") || TextUtils.equals(succTeam, "blue"))) {
            ViewUtils.setVisible(addContentText);
            if (TextUtils.equals(succTeam, "red")) {
                addContentText.setText("团战时刻开启，红队获得30%票数加成");
            } else if (TextUtils.equals(succTeam, "blue")) {
                addContentText.setText("团战时刻开启，蓝队获得30%票数加成");
            }
            scheduleHideContent();

            round3Bonus = true;
        }
    }

    /**
     * Same flow as updateRoundThreeStage, but for round two, a 20% bonus and the round2Bonus flag.
     */
    private void updateRoundTwoStage() {
        MBLive3V3StageBean stageBean = roundTwoStage;
        if (stageBean == null) {
            return;
        }
        if (redAdditionText == null || blueAdditionText == null || addContentText == null) {
            return;
        }
        final String succTeam = stageBean.getSuccTeam();
        if (TextUtils.equals(succTeam, "red")) {
            updateAdditionIcons(1);
            redAdditionText.setText("加成20%");
        } else if (TextUtils.equals(succTeam, "blue")) {
            updateAdditionIcons(2);
            blueAdditionText.setText("加成20%");
        } else {
            updateAdditionIcons(0);
            ViewUtils.setGone(addContentText);
        }
        if (!round2Bonus && remainSeconds >= 5 && (TextUtils.equals(succTeam, "red") || TextUtils.equals(succTeam, "blue"))) {
            ViewUtils.setVisible(addContentText);
            if (TextUtils.equals(succTeam, "red")) {
                addContentText.setText("团战时刻开启，红队获得20%票数加成");
            } else if (TextUtils.equals(succTeam, "blue")) {
                addContentText.setText("团战时刻开启，蓝队获得20%票数加成");
            }
            scheduleHideContent();

            round2Bonus = true;
        }
    }

    /**
     * Called once per second of countdown. While time remains it updates the seat increases and
     * shows the time, then lowers remainSeconds. At zero it clears the bonus tags and moves on to
     * the next phase.
     */
    final void onCountdownTick() {
        if (remainSeconds > 0) {
            // Runs before the decrement, so the value shown is the second that has just begun. For
            // example, 30 shows "计时30s" and leaves 29.
            updateTotalPrices();
            showCountdown(remainSeconds);
            remainSeconds--;
        } else {

            updateAdditionIcons(0);

            // Local phase chain: 2→3 (120 s), 3→4 (30 s), 4→5 (120 s), 5→6 (30 s), 6→7 (120 s),
            // 7→8 (30 s). Status 8 stops the countdown, and status 9 ends the display.
            if (status == 2) {
                // 无论什么情况，之前是准备开始状态，直接到第一局
                round = 1;
                status = 3;
                remainSeconds = 120;
                showCountdown(remainSeconds);
                // Each transition calls startCountdown again, so the new phase ticks on a fresh
                // task.
                startCountdown();
                showTitle("第一局");

                setTeamFightVisible(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setProgress(50, true);
                } else {
                    setProgress(50, false);
                }
                // Plays only once the bar has been hidden at least once and an SVGA is enabled.
                if (!firstTime && svgaEnabled) {
                    teamFightSvga.startAnimation();
                }
            } else if (status == 3) {
                round = 1;

                status = 4;
                remainSeconds = 30;
                showCountdown(remainSeconds);
                startCountdown();
                showTitle("团战时刻");

                showAddContent("团战时刻内，给本直播间主播送礼可增加团队分数");
                setTeamFightVisible(true);
            } else if (status == 4) {
                // 第二局准备
                round = 2;
                status = 5;
                remainSeconds = 120;
                showCountdown(remainSeconds);
                startCountdown();
                showTitle("第二局");

                // Rebinding with round 2 moves the second member into seat one.
                bindTeams();
            } else if (status == 5) {
                // 第二局团战
                round = 2;
                status = 6;
                remainSeconds = 30;
                showCountdown(remainSeconds);
                startCountdown();
                showTitle("团战时刻");

                updateRoundTwoStage();
            } else if (status == 6) {
                // 第三局准备
                round = 3;
                status = 7;
                remainSeconds = 120;
                showCountdown(remainSeconds);
                startCountdown();
                showTitle("第三局");

                round = 3;

                bindTeams();
            } else if (status == 7) {
                // 第三局团战
                round = 3;
                status = 8;
                remainSeconds = 30;
                showCountdown(remainSeconds);
                startCountdown();
                showTitle("团战时刻");

                updateRoundThreeStage();
            } else if (status == 8) {
                // Round three's team fight ends here with no local transition. Status stays 8
                // until a result or status message arrives.
                round = 3;
                showCountdown(0);
                cancelCountdown();
            } else if (status == 9) {
                // 高光时刻已完成，隐藏PK条
                showCountdown(0);
                cancelCountdown();

                setTeamFightVisible(false);

                // Status 0 matches none of the branches in this method, in updateRoundTitle or in
                // onStatusChanged's visibility range.
                status = 0;
            }
        }
    }

    /**
     * Shows the count as "计时" plus the seconds plus "s", for example 30 gives "计时30s". Before
     * inflation nothing happens.
     */
    private void showCountdown(int remainSeconds) {
        if (timeText == null) {
            return;
        }
        timeText.setText(String.format("计时%ss", remainSeconds));

    }

    /**
     * Cancels only the task, not the timer, so startCountdown can schedule a new one.
     */
    private void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * Replaces any running task with a new one that repeats every 1000 ms. Nothing is scheduled
     * once activity or timer has been cleared by release.
     */
    private void startCountdown() {
        if (activity == null) {
            return;
        }
        cancelCountdown();
        countdownTask = new UiRefreshTask(this);
        if (timer != null) {
            timer.schedule(countdownTask, remainSeconds, 1000);
        }
    }

    /**
     * Takes a server phase and its remaining time, overwriting both local values. It then applies
     * the side effects of that phase and restarts the countdown.
     */
    private void onStatusChanged(int mBLive3V3Time, int mBLive3V3Status) {
        status = mBLive3V3Status;
        remainSeconds = mBLive3V3Time;
        showCountdown(remainSeconds);
        // Statuses 3–8 show the bar. This method never hides it.
        if (status > 2 && status < 9) {
            setTeamFightVisible(true);
        }
        // Status 6 and 8 show the stored bonus of their round. Status 7 and 9 clear the tags,
        // because round two's bonus no longer applies.
        if (status == 6) {
            updateRoundTwoStage();
        } else if (status == 8) {
            updateRoundThreeStage();
        } else if (status == 7 || status == 9) {
            updateAdditionIcons(0);
        }
        startCountdown();

        updateRoundTitle();
    }

    /**
     * The stage is stored by the current status even when the view is missing. Bonus news from
     * status 4 or 5 belongs to round two, and from 6 or 7 to round three. The stored stage is
     * shown later when status 6 or 8 begins.
     */
    @SuppressLint("SetTextI18n")
    private void onStageUpdate(final MBLive3V3StageBean mBLive3V3StageBean) {
        // 更新团战时刻的加成信息
        if (status == 4 || status == 5) {
            roundTwoStage = mBLive3V3StageBean;
        } else if (status == 6 || status == 7) {
            roundThreeStage = mBLive3V3StageBean;
        }
        // These checks come after the store, so a missing view only skips the banner.
        if (activity == null) {
            return;
        }
        if (teamView == null) {
            return;
        }
        if (mBLive3V3StageBean == null) {
            return;
        }

        // The banner shows the server's own message text. showAddContent ignores an empty message.
        showAddContent(mBLive3V3StageBean.getMessage());
    }


    /**
     * Delayed data (MSG_DATA_DELAYED, 6 s after the start animation): the team list is taken over
     * and the seats are bound.
     */
    void updateTeamList(List<List<MBLive3V3ListBean>> list) {
        // Seats are ordered by the current round, so this must run after round has been set.
        teamList = list;
        bindTeams();
    }

    /**
     * Needs two teams of three members each, otherwise nothing is bound. The current round is the
     * ordering, so round 0 leaves the seat beans as they were.
     */
    private void bindTeams() {
        // 绑定红蓝队出场队员信息
        if (teamList == null || teamList.size() != 2) {
            return;
        }
        List<MBLive3V3ListBean> redlist = teamList.get(0);
        List<MBLive3V3ListBean> bluelist = teamList.get(1);

        if (redlist == null || redlist.size() != 3 || bluelist == null || bluelist.size() != 3) {
            return;
        }

        bindRedTeam(redlist, round);
        bindBlueTeam(bluelist, round);
    }

	/**
	 * Applies a final result. A named winner starts a 150-second highlight. No winner hides the
	 * bar and pins status 9 at 0 seconds, so that the next zero tick ends it.
	 */
	@SuppressLint("SetTextI18n")
    private void onResultUpdate(MBLive3V3ResultBean mBLive3V3ResultBean) {
        if (activity == null) {
            return;
        }
        if (teamView == null) {
            return;
        }
        if (mBLive3V3ResultBean == null) {
            return;
        }
        // Clears the bonus tags before the outcome is shown.
        updateAdditionIcons(0);
        final String succTeam = mBLive3V3ResultBean.getSuccTeam();
        if (TextUtils.equals(succTeam, "red")) {
            ViewUtils.setVisible(redResultText);
            ViewUtils.setVisible(blueResultText);
            ViewUtils.setVisible(redShowImage);
            ViewUtils.setVisible(blueShowImage);

            redResultText.setText("获得胜利");
            blueResultText.setText("遗憾失败");
            redShowImage.setImageResource(R.drawable.pic_pk_win);
            blueShowImage.setImageResource(R.drawable.pic_pk_fail);

            scheduleHideResult();

            status = 9;
            // 150 seconds of highlight, then the tick at zero hides the bar and sets status to 0.
            remainSeconds = 150;
            showCountdown(remainSeconds);
            startCountdown();
            showTitle("高光时刻");
        } else if (TextUtils.equals(succTeam, "blue")) {
            ViewUtils.setVisible(redResultText);
            ViewUtils.setVisible(blueResultText);
            ViewUtils.setVisible(redShowImage);
            ViewUtils.setVisible(blueShowImage);

            redResultText.setText("遗憾失败");
            blueResultText.setText("获得胜利");
            redShowImage.setImageResource(R.drawable.pic_pk_fail);
            blueShowImage.setImageResource(R.drawable.pic_pk_win);

            scheduleHideResult();

            status = 9;
            remainSeconds = 150;
            showCountdown(remainSeconds);
            startCountdown();
            showTitle("高光时刻");
        } else {
            ViewUtils.setGone(redResultText);
            ViewUtils.setGone(blueResultText);
            ViewUtils.setGone(redShowImage);
            ViewUtils.setGone(blueShowImage);

            setTeamFightVisible(false);

            status = 9;
            remainSeconds = 0;
            showCountdown(remainSeconds);
            startCountdown();
        }
        // Captain ordering is applied for every result, including one with no winner.
        updateRedCaptain(mBLive3V3ResultBean.getRedCenterUid());
        updateBlueCaptain(mBLive3V3ResultBean.getBlueCenterUid());
        // Unlike updateRoundResult, the MVP line here does not depend on the time left.
        final MBLive3V3UserMvpBean userMvp = mBLive3V3ResultBean.getUserMvp();
        if (userMvp != null && !TextUtils.isEmpty(userMvp.getNickname())) {
            if (userMvp.getTotalPrice() > 0 && (TextUtils.equals(succTeam, "red") || TextUtils.equals(succTeam, "blue"))) {
                showAddContent(String.format("%s为%s贡献%s票，斩获MVP", userMvp.getNickname(), TextUtils.equals(succTeam, "red") ? "红队" : "蓝队", userMvp.getTotalPrice()));
            }
        }
    }

    /**
     * Collects the six avatar images, red seats then blue, in list order, and passes them to the
     * voice-game view's 3v3 start animation. It needs the activity, the view and two teams of
     * exactly three.
     */
    private void loadTeamAvatars(List<List<MBLive3V3ListBean>> loadlist) {
        if (activity == null) {
            return;
        }
        if (loadlist == null) {
            return;
        }
        if (voiceGameView == null) {
            return;
        }
        if (loadlist == null) {
            return;
        }
        if (loadlist.size() < 2) {
            return;
        }
        List<String> avatars = new ArrayList<>();
        List<MBLive3V3ListBean> redTeams = loadlist.get(0);
        List<MBLive3V3ListBean> blueTeams = loadlist.get(1);
        if (redTeams == null || redTeams.size() != 3 || blueTeams == null || blueTeams.size() != 3) {
            return;
        }
        MBLive3V3ListBean redOne = redTeams.get(0);
        MBLive3V3ListBean redTwo = redTeams.get(1);
        MBLive3V3ListBean redThree = redTeams.get(2);
        MBLive3V3ListBean blueOne = blueTeams.get(0);
        MBLive3V3ListBean blueTwo = blueTeams.get(1);
        MBLive3V3ListBean blueThree = blueTeams.get(2);
        avatars.add(redOne.getHeadimage());
        avatars.add(redTwo.getHeadimage());
        avatars.add(redThree.getHeadimage());
        avatars.add(blueOne.getHeadimage());
        avatars.add(blueTwo.getHeadimage());
        avatars.add(blueThree.getHeadimage());

        voiceGameView.showVideo3v3PkStartSvga(activity, avatars, new AvatarCallback(this));
    }

    /**
     * Replaces any pending MSG_RESULT_TIMEOUT, so repeated results restart the 5-second delay
     * rather than stacking.
     */
    private void scheduleHideResult() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.removeMessages(MSG_RESULT_TIMEOUT);
        uiHandler.sendEmptyMessageDelayed(MSG_RESULT_TIMEOUT, 5000);
    }

    /**
     * Keeps at most one pending MSG_TICK, due one second later.
     */
    private void scheduleTick() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.removeMessages(MSG_TICK);
        uiHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    /**
     * Hides only the win and lose images; the result texts stay.
     */
    final void hideResultImages() {
        ViewUtils.setGone(redShowImage);
        ViewUtils.setGone(blueShowImage);
    }

    /**
     * Ignores empty messages and a missing view. Each shown message restarts the 8-second hide
     * delay.
     */
    private void showAddContent(String message) {
        if (!TextUtils.isEmpty(message) && addContentText != null) {
            ViewUtils.setVisible(addContentText);
            addContentText.setText(message);
            scheduleHideContent();
        }
    }

    /**
     * Replaces any pending MSG_ADDITION_TIMEOUT with one due 8000 ms later.
     */
    private void scheduleHideContent() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.removeMessages(MSG_ADDITION_TIMEOUT);
        uiHandler.sendEmptyMessageDelayed(MSG_ADDITION_TIMEOUT, 8000);
    }

    final void hideAddContent() {
        ViewUtils.setGone(addContentText);
    }

    /**
     * Tears down in this order: countdown task, timer, all pending handler messages, frame
     * animation, broadcast receiver, view and activity references. After this, scheduling and
     * inflation calls return early.
     */
    public void release() {
        cancelCountdown();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (animationTask != null) {
            animationTask.release();
            animationTask = null;
        }
        // onRegistered here unregisters the receiver from the broadcast manager.
        onRegistered();
        teamView = null;
        rootView = null;
        container = null;
        activity = null;
    }

    /**
     * Orders the red team into seats one to three and writes price, name and click handler for
     * each seat. Ordering 1 keeps list order. Ordering 2 puts member 2 first, then 1 and 3.
     * Ordering 3 puts member 3 first, then 1 and 2. The mic labels show each seat's original
     * position.
     */
    private void bindRedTeam(List<MBLive3V3ListBean> redTeams, int redtype) {
        if (redTeams == null) {
            return;
        }
        if (teamView == null) {
            return;
        }
        // Any other ordering leaves the seat beans from the previous call. A first call with
        // ordering 0 therefore binds nothing.
        if (redtype == 1) {
            redOneBean = redTeams.get(0);
            redTwoBean = redTeams.get(1);
            redThreeBean = redTeams.get(2);
            redMicOne.setText("1");
            redMicTwo.setText("2");
            redMicThree.setText("3");
        } else if (redtype == 2) {
            // For example, a list [A, B, C] with ordering 2 gives seats B, A, C labelled 2, 1, 3.
            redOneBean = redTeams.get(1);
            redTwoBean = redTeams.get(0);
            redThreeBean = redTeams.get(2);

            redMicOne.setText("2");
            redMicTwo.setText("1");
            redMicThree.setText("3");
        } else if (redtype == 3) {
            // With ordering 3 the same list gives seats C, A, B labelled 3, 1, 2.
            redOneBean = redTeams.get(2);
            redTwoBean = redTeams.get(0);
            redThreeBean = redTeams.get(1);

            redMicOne.setText("3");
            redMicTwo.setText("1");
            redMicThree.setText("2");
        }
        if (redOneBean != null) {
            setPriceText(redNumOne, redNumOneWan, redOneBean.getTotalPrice());
            redNameOne.setText(
                    (!TextUtils.isEmpty(redOneBean.getNickname())) ? redOneBean.getNickname() : "");
            redNameOne.setOnClickListener(new RedOneClick(this));
        }
        if (redTwoBean != null) {
            setPriceText(redNumTwo, redNumTwoWan, redTwoBean.getTotalPrice());
            redNameTwo.setText(
                    (!TextUtils.isEmpty(redTwoBean.getNickname())) ? redTwoBean.getNickname() : "");
            // Seat two shows "ready" instead of its price only in round 1. Seat three does so in
            // rounds 1 and 2, through toggleReadyViews.
            toggleByRound(redNumTwo, redReadyTwo);
            redNameTwo.setOnClickListener(new TeamJumpClickListener(this));
        }
        if (redThreeBean != null) {

            setPriceText(redNumThree, redNumThreeWan, redThreeBean.getTotalPrice());
            redNameThree.setText(
                    (!TextUtils.isEmpty(redThreeBean.getNickname())) ? redThreeBean.getNickname()
                            : "");
            toggleReadyViews(redNumThree, redReadyThree);
            redNameThree.setOnClickListener(new RidClickListener(this));
        }
    }

    /**
     * Splits the count with AppUtils.splitWanCount. The first part goes to the number view in the
     * shared typeface, the second to the unit view.
     */
    private void setPriceText(TextView priceText, TextView wanText, long count) {
        Pair<String, String> tuple = AppUtils.splitWanCount(count);
        priceText.setTypeface(typeface);
        priceText.setText(tuple.first);
        wanText.setText(tuple.second);
    }

    /**
     * Blue counterpart of bindRedTeam, with the same orderings, mic labels and round-based ready
     * views.
     */
    private void bindBlueTeam(List<MBLive3V3ListBean> blueTeams, int bluetype) {
        if (blueTeams == null) {
            return;
        }
        if (teamView == null) {
            return;
        }
        if (bluetype == 1) {
            blueOneBean = blueTeams.get(0);
            blueTwoBean = blueTeams.get(1);
            blueThreeBean = blueTeams.get(2);
            blueMicOne.setText("1");
            blueMicTwo.setText("2");
            blueMicThree.setText("3");
        } else if (bluetype == 2) {
            blueOneBean = blueTeams.get(1);
            blueTwoBean = blueTeams.get(0);
            blueThreeBean = blueTeams.get(2);

            blueMicOne.setText("2");
            blueMicTwo.setText("1");
            blueMicThree.setText("3");
        } else if (bluetype == 3) {
            blueOneBean = blueTeams.get(2);
            blueTwoBean = blueTeams.get(0);
            blueThreeBean = blueTeams.get(1);

            blueMicOne.setText("3");
            blueMicTwo.setText("1");
            blueMicThree.setText("2");
        }
        if (blueOneBean != null) {
            setPriceText(blueNumOne, blueNumOneWan, blueOneBean.getTotalPrice());

            blueNameOne.setText(
                    (!TextUtils.isEmpty(blueOneBean.getNickname())) ? blueOneBean.getNickname() : "");
            blueNameOne.setOnClickListener(new RoomRidClickListener(this));
        }
        if (blueTwoBean != null) {

            setPriceText(blueNumTwo, blueNumTwoWan, blueTwoBean.getTotalPrice());
            blueNameTwo.setText(
                    (!TextUtils.isEmpty(blueTwoBean.getNickname())) ? blueTwoBean.getNickname() : "");
            toggleByRound(blueNumTwo, blueReadyTwo);
            blueNameTwo.setOnClickListener(new RoomClickListener(this));
        }
        if (blueThreeBean != null) {

            setPriceText(blueNumThree, blueNumThreeWan, blueThreeBean.getTotalPrice());
            blueNameThree.setText(
                    (!TextUtils.isEmpty(blueThreeBean.getNickname())) ? blueThreeBean.getNickname()
                            : "");
            toggleReadyViews(blueNumThree, blueReadyThree);
            blueNameThree.setOnClickListener(new RoomInfoClickListener(this));
        }
    }

    /**
     * Rounds 1 and 2 show the ready text in place of the price. Round 0 and round 3 show the
     * price.
     */
    private void toggleReadyViews(TextView priceText, TextView readyText) {
        if (round == 1 || round == 2) {
            ViewUtils.setGone(priceText);
            ViewUtils.setVisible(readyText);
        } else {
            ViewUtils.setVisible(priceText);
            ViewUtils.setGone(readyText);
        }
    }

    /**
     * Only round 1 shows the ready text. Every other round, including 0, shows the price.
     */
    private void toggleByRound(TextView priceText, TextView readyText) {
        if (round == 1) {
            ViewUtils.setGone(priceText);
            ViewUtils.setVisible(readyText);
        } else {
            ViewUtils.setVisible(priceText);
            ViewUtils.setGone(readyText);
        }
    }

    /**
     * Type 1 pushes the bar up by bottom padding when a point 368 dp below the red score would
     * pass the screen's long side. Type 2 removes the padding. Other types do nothing.
     */
    private void adjustPadding(int type) {
        if (type == 1) {
            if (teamView == null) {
                return;
            }
            if (rankRedText == null) {
                return;
            }
            if (activity == null) {
                return;
            }
            int[] location = new int[2];
            rankRedText.getLocationInWindow(location);
            rankRedText.getLocationOnScreen(location);
            // For example, at y = 1800 px with 368 dp = 1104 px (3× density), bottom is 2904. On a
            // 2400 px long side the padding becomes 504 px, and within the screen no padding is
            // set.
            int bottom = location[1] + CommonUtil.dpToPx(activity, 368.0F);
            if (bottom > AppGlobals.getLongSide(activity)) {
                int h = bottom - AppGlobals.getLongSide(activity);
                teamView.setPadding(0, 0, 0, h);
            }
        } else if (type == 2) {
            if (teamView == null) {
                return;
            }
            if (rankRedText == null) {
                return;
            }
            // Resets all padding, including any earlier non-bottom padding of the bar.
            teamView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Always true, so onRegistered always unregisters.
     */
    @Override
    public boolean shouldRegister() {
        return true;
    }

    /**
     * Unregisters the receiver from the broadcast manager. release calls it during teardown.
     */
    @Override
    public void onRegistered() {
        if (this.shouldRegister()) {
            BroadcastHelper.getInstance().getBroadcastManager().unregisterReceiver(receiver);
        }
    }

    /**
     * Reports whether the bar is currently marked as shown. See teamFightActive.
     */
    public boolean isTeamFightActive() {
        return teamFightActive;
    }

    /**
     * Does nothing before inflation.
     */
    private void showTitle(String title) {
        if (titleText == null) {
            return;
        }
        titleText.setText(title);
    }

    /**
     * Hiding resets both totals to 0 and the progress to 50, clears teamFightActive and firstTime,
     * and shows rankImage instead. The totals are reset only when the bar has been inflated.
     */
    private void setTeamFightVisible(boolean isVisible) {
        if (isVisible) {
            teamFightActive = true;
            ViewUtils.setVisible(pkLayout);
            ViewUtils.setGone(rankImage);
        } else {
            teamFightActive = false;
            firstTime = false;

            if (rankRedText != null && rankBlueText != null) {
                rankRedText.setText("红队 0");
                rankBlueText.setText("0 蓝队");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setProgress(50, true);
            } else {
                setProgress(50, false);
            }
            ViewUtils.setGone(pkLayout);
            ViewUtils.setVisible(rankImage);

        }

    }

    /**
     * Builds the bar once: it inflates the layout, replaces the container's contents, looks up
     * every view, starts the SVGA decode and the frame animation, and hides the bar. When isUpdate
     * is set, it then applies the given bean as a forced full sync.
     */
    void inflateAndBind(MBLive3V3DataBean mBLive3V3DataBean, boolean isUpdate) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // 这些场景不显示3V3 PK条
        if (sceneType == 18 || sceneType == 19 || sceneType == 8) {
            return;
        }
        // Inflates only while no bar exists. Later calls skip straight to restarting the frame
        // animation.
        if (activity != null && teamView == null && container != null) {

            teamView = LayoutInflater.from(activity).inflate(R.layout.layout_for_team_3v3_new,
                    null);
            // Clears whatever the container held, so the bar is its only child.
            container.removeAllViews();
            container.addView(teamView);

            //初始化新pk条
            pkLayout = (RelativeLayout) container.findViewById(R.id.ll_pk);
            titleText = (TextView) container.findViewById(R.id.bg_logic_title_tv);
            timeText = (TextView) container.findViewById(R.id.bg_logic_time_tv);

            rankRedText = (TextView) container.findViewById(R.id.tv_rank_1);
            rankBlueText = (TextView) container.findViewById(R.id.tv_rank_2);

            redAdditionText = (TextView) container.findViewById(R.id.tv_red_addition);
            blueAdditionText = (TextView) container.findViewById(R.id.tv_blue_addition);

            redResultText = (TextView) container.findViewById(R.id.red_result_tv);
            blueResultText = (TextView) container.findViewById(R.id.blue_result_tv);

            redNameOne = (TextView) container.findViewById(R.id.tv_red_name_one);
            redNumOne = (TextView) container.findViewById(R.id.tv_red_num_one);
            redAddOne = (TextView) container.findViewById(R.id.tv_red_add_one);
            redShowImage = (ImageView) container.findViewById(R.id.iv_red_show);
            blueNumOne = (TextView) container.findViewById(R.id.tv_blue_num_one);
            blueNameOne = (TextView) container.findViewById(R.id.tv_blue_name_one);
            blueAddOne = (TextView) container.findViewById(R.id.tv_blue_add_one);
            blueShowImage = (ImageView) container.findViewById(R.id.iv_blue_show);

            redNameTwo = (TextView) container.findViewById(R.id.tv_red_name_two);
            redNumTwo = (TextView) container.findViewById(R.id.tv_red_num_two);
            redAddTwo = (TextView) container.findViewById(R.id.tv_red_add_two);

            redNameThree = (TextView) container.findViewById(R.id.tv_red_name_three);
            redNumThree = (TextView) container.findViewById(R.id.tv_red_num_three);
            redAddThree = (TextView) container.findViewById(R.id.tv_red_add_three);

            blueNumThree = (TextView) container.findViewById(R.id.tv_blue_num_three);
            blueNameThree = (TextView) container.findViewById(R.id.tv_blue_name_three);
            blueAddThree = (TextView) container.findViewById(R.id.tv_blue_add_three);

            blueNumTwo = (TextView) container.findViewById(R.id.tv_blue_num_two);
            blueNameTwo = (TextView) container.findViewById(R.id.tv_blue_name_two);
            blueAddTwo = (TextView) container.findViewById(R.id.tv_blue_add_two);

            addContentText = (TextView) container.findViewById(R.id.tv_add_content);

            redNumOneWan = (TextView) container.findViewById(R.id.tv_red_num_one_wan);
            redNumTwoWan = (TextView) container.findViewById(R.id.tv_red_num_two_wan);
            redNumThreeWan = (TextView) container.findViewById(R.id.tv_red_num_three_wan);
            blueNumOneWan = (TextView) container.findViewById(R.id.tv_blue_num_one_wan);
            blueNumTwoWan = (TextView) container.findViewById(R.id.tv_blue_num_two_wan);
            blueNumThreeWan = (TextView) container.findViewById(R.id.tv_blue_num_three_wan);
            redMicOne = (TextView) container.findViewById(R.id.tv_red_mic_one);
            blueMicOne = (TextView) container.findViewById(R.id.tv_blue_mic_one);
            redMicTwo = (TextView) container.findViewById(R.id.tv_red_mic_two);
            redMicThree = (TextView) container.findViewById(R.id.tv_red_mic_three);
            blueMicTwo = (TextView) container.findViewById(R.id.tv_blue_mic_two);
            blueMicThree = (TextView) container.findViewById(R.id.tv_blue_mic_three);

            // A single typeface is shared by the mic labels and, through setPriceText, the price
            // views.
            typeface = HomeHotHelper.INSTANCE.getTypeface(activity);

            redMicOne.setTypeface(typeface);
            blueMicOne.setTypeface(typeface);
            redMicTwo.setTypeface(typeface);
            redMicThree.setTypeface(typeface);
            blueMicTwo.setTypeface(typeface);
            blueMicThree.setTypeface(typeface);
            redCaptainImage = (ImageView) container.findViewById(R.id.iv_red_c_one);
            blueCaptainImage = (ImageView) container.findViewById(R.id.iv_blue_c_one);
            redReadyTwo = (TextView) container.findViewById(R.id.tv_red_ready_two);
            redReadyThree = (TextView) container.findViewById(R.id.tv_red_ready_three);
            blueReadyTwo = (TextView) container.findViewById(R.id.tv_blue_ready_two);
            blueReadyThree = (TextView) container.findViewById(R.id.tv_blue_ready_three);


            rankProgress = (ProgressBar) container.findViewById(R.id.progress_rank);
            timerScheduleImage = (ImageView) container.findViewById(R.id.iv_timer_schedule);
            rankAnimationImage = (ImageView) container.findViewById(R.id.pk_rank_animation_iv);
            teamFightSvga = (SVGAImageView) container.findViewById(R.id.svga_teamfight_iv);

            rankProgress.post(new WidthUpdater(this));

            // The asset is parsed at most once per instance; callback receives the result.
            if (svgaParser == null && activity != null) {
                svgaParser = new SVGAParser(activity);
                svgaParser.decodeFromAssets("teamfight.svga", callback, null);
            }

            // The rank image is looked up in rootView, not in the inflated bar.
            // setTeamFightVisible swaps it with pkLayout.
            rankImage = (ImageView) rootView.findViewById(R.id.iv_rank);

            // Starts hidden; the first data sync decides visibility. This also sets firstTime to
            // false.
            setTeamFightVisible(false);
            //初始化结束

            if (animationTask == null) {
                animationTask =
                        FrameAnimationLoader.obtain(R.array.pk_rank_anim, 20).create(rankAnimationImage,
                                true);
            }
            // Runs the forced sync only right after fresh inflation, so the views exist.
            // onDataUpdate's own inflation check then skips.
            if (isUpdate) {
                onDataUpdate(mBLive3V3DataBean, true, 0);
            }


        }
        // Runs on every call, including calls that did not inflate.
        if (animationTask != null) {
            animationTask.start();
        }
    }

    /**
     * Starts the room's 3v3 data fetch. The result goes to a LiveStatusListener for this manager,
     * and nothing is fetched without a room id.
     */
    private void loadTeamData() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ZalvoTiaRequestApi.getInstance().fetchByFragment(roomId, new LiveStatusListener(this));
    }


    /**
     * Enters another room by its rid. It does nothing when this manager has no room id, when rid
     * is the current room, or on a quick repeated click.
     */
    void jumpToRoom(String rid) {
        if (!TextUtils.isEmpty(roomId) && !TextUtils.equals(roomId, rid)) {
            if (CommonUtil.isQuickClick()) {
                return;
            }
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(rid);
            AppUtils.enterRoom(activity, anchorInfo);

        }
    }

    /**
     * Adds the two gift-panel actions to whatever the base class registers.
     */
    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("action_gift_up");
        filter.addAction("action_gift_down");
    }

    /**
     * Gift panel up adds bottom padding to the bar, and down removes it. The base class handles
     * the action first.
     */
    @Override
    public void onReceive(String action, int what, Bundle bundle) {
        super.onReceive(action, what, bundle);

        if ("action_gift_up".equals(action)) {
            adjustPadding(1);
        } else if ("action_gift_down".equals(action)) {
            adjustPadding(2);
        }
    }
}
