/*
 * Runs the PK panel inside a live room. The constructor requests the room's initial PK info. After
 * that, onChatMessage sorts each room message by its type: it updates both teams' scores and card
 * effects, starts the PK and card countdowns, shows or dismisses the match results, passes on the
 * box state, plays the box animation, and updates the current user's rank fields. The panel view
 * is inflated once, on the first PK data, into the given container. CountdownHandler drives every
 * timer by posting delayed messages back to this manager. release() drops pending messages,
 * detaches the handler and nulls the context, so later data and results calls return early.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.Domain;
import com.ixvavel.sixninexiu.bean.MBLiveS12ResultBean;
import com.ixvavel.sixninexiu.bean.MBLiveS12ResultData;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.S9PKDataBean;
import com.ixvavel.sixninexiu.bean.S9PKResultsBean;
import com.ixvavel.sixninexiu.bean.S9TeamListBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.animation.FrameAnimationLoader;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.S13NormalDialog;
import com.ixvavel.sixninexiu.view.dialog.S9MatchResultsDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;
import java.util.List;

public class S9RankManager {

    public static final String TAG = "S9RankManager : ";
    Context context;
    CountdownHandler handler;
    private RelativeLayout pkLayout;
    private TextView pkTimeText; // pk时间
    private TextView cardTimeText; // 卡牌时间
    private RoundTextView leftProgress;
    private RoundTextView rightProgress;
    private CircleImageFrameView leftHead;
    private CircleImageFrameView rightHead;
    private TextView leftNumText;
    private TextView rightNumText;
    private SVGAImageView leftSvga;
    private SVGAImageView rightSvga;
    private SvgaPlayHelper rightHelper;
    private SvgaPlayHelper leftHelper;
    /**
     * Seconds left in the PK round. It drops by one on each MSG_PK_TIME tick.
     */
    private int pkSeconds;
    /**
     * Seconds left on the card countdown. It drops by one on each MSG_CARD_TIME tick.
     */
    private int cardSeconds;
    /**
     * Cached layout params of the two progress bars. Their horizontalWeight values split the bar
     * between the two sides.
     */
    private ConstraintLayout.LayoutParams leftParams = null;
    private ConstraintLayout.LayoutParams rightParams = null;
    SVGAImageView centerView;
    FrameLayout centerLayout;
    BoxListener boxListener;
    SVGAParser svgaAnimation;
    SVGAVideoEntity videoItem;
    /**
     * The last PK data from a type 1 or 3 message. Its team list is cleared when a type 2 result
     * arrives.
     */
    S9PKDataBean pkDataBean;
    /**
     * A pkType of 8, 18 or 19 stops initPkView, so no panel is ever built for those types.
     */
    private int pkType;
    private LiveRoomFragment roomFragment;
    /**
     * The inflated panel root. Once it is non-null, initPkView does nothing, so the view is built
     * only once.
     */
    private View pkContainer;
    /**
     * 是否开始了pk的倒计时
     */
    private boolean remainStarted;
    /**
     * 是否开始了卡牌倒计时
     */
    private boolean cardStarted;
    /**
     * 进度条中间的分割线
     **/
    private ImageView lineView;
    private ConstraintLayout.LayoutParams lineLayoutParams;
    private FrameAnimationLoader.FrameAnimator lineAnimation;
    /**
     * Tracks which divider animation is running: 0 none yet, 1 left, 2 centre, 3 right. A frame
     * sequence is swapped only when this value changes.
     */
    private int lineState = 0;
    private String matchId;
    private S9MatchResultsDialog resultsDialog;
    private LiveRoomChatFragment pkFragment;
    /**
     * Receives the inflated panel. It holds the constructor's pkContainer argument, while
     * cardContainer holds its container argument.
     */
    private RelativeLayout container;
    private LinearLayout cardContainer;
    private String roomId;
    /**
     * The left side's share of the progress bar. updateProgress keeps it between 25 and 75.
     */
    private float progressPercent = 50;

    public S9RankManager(
            Activity context,
            LiveRoomChatFragment fragment,
            LiveRoomFragment roomFragment,
            RelativeLayout pkContainer,
            LinearLayout container,
            String roomId,
            int pkType,
            String matchId
    ) {
        this.pkFragment = fragment;
        this.roomFragment = roomFragment;
        this.context = context;
        this.container = pkContainer;
        this.cardContainer = container;
        this.roomId = roomId;
        this.pkType = pkType;
        this.matchId = matchId;
        handler = new CountdownHandler(this);
        // The request is asynchronous, and its response goes to PkDataHandler with this manager.
        loadPkInfo();
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the manager. That thread must have a looper.
     */
    public static class CountdownHandler extends Handler {
        S9RankManager owner;

        private static final int MSG_PK_TIME = 1;
        private static final int MSG_DISMISS_RESULTS = 2;
        private static final int MSG_IGNORED_FIRST = 3;
        private static final int MSG_IGNORED_SECOND = 4;
        private static final int MSG_CARD_TIME = 5;

        CountdownHandler(S9RankManager owner) {
            // The owner is held in this field until clearOwner runs from release().
            this.owner = new SoftReference<S9RankManager>(owner).get();
        }

        void clearOwner() {
            this.owner = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Once clearOwner has run, any message still delivered is dropped.
            if (owner != null) {
                switch (msg.what) {
                    case MSG_PK_TIME:
                        owner.tickPkTime();
                        break;
                    case MSG_DISMISS_RESULTS:
                        owner.dismissResultsDialog();
                        break;
                    // Message types 3 and 4 are accepted and do nothing.
                    case MSG_IGNORED_FIRST:
                        break;
                    case MSG_IGNORED_SECOND:
                        break;
                    case MSG_CARD_TIME:
                        owner.tickCardTime();
                        break;
                }
            }
        }
    }

    /**
     * When the count reaches 0, rescheduling stops and the label keeps its last value. For
     * example, a start of 3 shows 3, then 2, then 1, and the tick that makes it 0 changes nothing
     * on screen.
     */
    private void tickCardTime() {
        cardSeconds--;
        if (cardSeconds > 0) {
            if (cardTimeText != null) {
                cardTimeText.setText(DialogUtils.formatTime(cardSeconds));
            }
            if (handler != null) {
                // The pending tick is removed before the next one is posted, so only one tick is
                // ever queued. A restart therefore cannot make the clock run at double speed.
                handler.removeMessages(CountdownHandler.MSG_CARD_TIME);
                handler.sendEmptyMessageDelayed(CountdownHandler.MSG_CARD_TIME, 1000);
            }
        }
    }

    private void tickPkTime() {
        pkSeconds--;
        if (pkSeconds > 0) {
            if (pkTimeText != null) {
                pkTimeText.setText(String.format("PK剩余：%s", DialogUtils.formatTime(pkSeconds)));
            }
            if (handler != null) {
                handler.removeMessages(CountdownHandler.MSG_PK_TIME);
                handler.sendEmptyMessageDelayed(CountdownHandler.MSG_PK_TIME, 1000);
            }
        } else {
            // Clearing this flag lets the next status-2 data start a new PK countdown.
            remainStarted = false;
            ViewUtils.setGone(pkLayout);
            // 视频关闭的处理
            if (roomFragment != null) {
                roomFragment.closePkVideo(null);
            }
        }
    }

    private void dismissResultsDialog() {
        if (resultsDialog != null && resultsDialog.isShowing()) {
            resultsDialog.dismiss();
        }
    }


    /**
     * Type codes: 1 and 3 carry team data, 4 a PK time, 2 the final results, 23 a box state, 24
     * the box result, 25 a card time, and 21 a user's rank update. Any other type is ignored.
     */
    public void onChatMessage(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        int type = chatMessage.getS9Type();
        LogUtil2.d("S12ChatMessage : ", "type :" + chatMessage.getS9Type());
        switch (type) {
            case 1:
            case 3:
                pkDataBean = chatMessage.getS9PKDataBean();
                updatePkData(chatMessage.getS9PKDataBean());
                break;
            case 4:
                startPkCountdown(chatMessage.getS9PKTime());
                break;
            case 2:
                showMatchResults(chatMessage.getS9PKResultsBean());
                // The cached bean's teams are cleared so that later reads of it find no teams left
                // from the finished match.
                if (pkDataBean != null && pkDataBean.getTeamList() != null) {
                    // 清空pk栏目的数据
                    pkDataBean.getTeamList().clear();
                }
                if (pkFragment != null) {
                    pkFragment.showAnchorView(null);
                }
                break;
            case 23:
                if (boxListener != null) {
                    boxListener.onBoxStateChanged(chatMessage.getBox_tm());
                }
                break;
            case 24:
                onBoxHide(chatMessage.getS12ResultBean());
                break;
            case 25:
                startCardCountdown(chatMessage.getS9Cardtime());
                break;
            case 21:
                if (AppGlobals.currentUser != null && chatMessage.getS13UpdateUserBean() != null) {
                    // Only an update for the logged-in user changes the global user's dan, star
                    // and grade.
                    if (AppGlobals.currentUser.getUid() == chatMessage.getS13UpdateUserBean().getUid().longValue()) {
                        if (chatMessage.getS13UpdateUserBean().getUserdan() != null) {
                            AppGlobals.currentUser.setDan(chatMessage.getS13UpdateUserBean().getUserdan().getDan());
                            AppGlobals.currentUser.setStar(chatMessage.getS13UpdateUserBean().getUserdan().getStar());
                            AppGlobals.currentUser.setGrade(chatMessage.getS13UpdateUserBean().getUserdan().getGrade());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Needs the card label found in initPkView. Zero or negative seconds leave both the label and
     * any pending tick unchanged.
     */
    private void startCardCountdown(int seconds) {
        if (cardTimeText == null) {
            return;
        }
        if (seconds > 0) {
            this.cardSeconds = seconds;
            cardTimeText.setText(DialogUtils.formatTime(this.cardSeconds));
            if (handler != null) {
                handler.removeMessages(CountdownHandler.MSG_CARD_TIME);
                handler.sendEmptyMessageDelayed(CountdownHandler.MSG_CARD_TIME, 1000);
            }
        }
    }

    /**
     * Unlike the card countdown, there is no check for a positive value. With 0 seconds the label
     * shows 0, and the first tick takes the count to -1, which hides the panel and closes the PK
     * video.
     */
    private void startPkCountdown(int seconds) {
        if (pkTimeText == null) {
            return;
        }
        this.pkSeconds = seconds;
        pkTimeText.setText(String.format("PK剩余：%s", DialogUtils.formatTime(this.pkSeconds)));
        if (handler != null) {
            handler.removeMessages(CountdownHandler.MSG_PK_TIME);
            handler.sendEmptyMessageDelayed(CountdownHandler.MSG_PK_TIME, 1000);
        }

    }

    private void showMatchResults(S9PKResultsBean s9PKResultsBean) {
        if (context == null || s9PKResultsBean == null) {
            return;
        }
        // Reset so that the next round's status-2 data starts the PK countdown again.
        remainStarted = false;
        if (handler != null) {
            // Dismissal is rescheduled on every results message, even when a dialog is already
            // showing. This pushes its close back to 5 seconds after the latest message.
            handler.removeMessages(CountdownHandler.MSG_DISMISS_RESULTS);
            handler.sendEmptyMessageDelayed(CountdownHandler.MSG_DISMISS_RESULTS, 5000);
        }
        try {
            if (resultsDialog != null && resultsDialog.isShowing()) {
                return;
            }
            resultsDialog = S9MatchResultsDialog.create(context, s9PKResultsBean, roomId, matchId);
            resultsDialog.show();
            resultsDialog.setOnClickCallback(new ClickTypeHandler(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the panel if needed. Any status other than 2 hides it. Status 2 starts the countdowns
     * the first time and then fills in the scores, heads and card effects. cardStarted is never
     * cleared in this class, so data starts the card countdown only once; type 25 messages can
     * restart it.
     */
    private void updatePkData(S9PKDataBean bean) {
        if (bean == null || context == null) {
            return;
        }
        if (pkContainer == null && container != null) {
            // update is false here, so initPkView does not call back into this method.
            initPkView(bean, false);
        }
        // If initPkView returned early, for example because of the pkType or an empty roomId,
        // pkLayout is still null and the data is ignored.
        if (pkLayout == null) {
            return;
        }
        if (bean.getStatus() != 2) {
            pkLayout.setVisibility(View.GONE);
            return;
        }
        initPlayHelpers();
        if (!remainStarted) {
            remainStarted = true;
            startPkCountdown(bean.getRemaintTime());
        }
        if (!cardStarted) {
            cardStarted = true;
            startCardCountdown(bean.getCardtime());
        }
        // 初始化pK的内容
        List<S9TeamListBean> teamList = bean.getTeamList();
        // Only exactly two teams are drawn. Index 0 is shown as our side and index 1 as the other
        // side.
        if (teamList != null && teamList.size() == 2) {
            final S9TeamListBean leftBean = teamList.get(0);
            final S9TeamListBean rightBean = teamList.get(1);
            // open pk anchor
            openPkAnchor(rightBean);
            long demandScore = leftBean.getTotalprice();
            long supportScore = rightBean.getTotalprice();
            // 处理进度
            updateProgress(demandScore, supportScore);
            leftNumText.setText(String.format("我方:%s", formatCoins(demandScore)));
            rightNumText.setText(String.format("对方:%s", formatCoins(supportScore)));
            ImageLoader.loadHeadImage(context, leftBean.getHeadimage(), leftHead);
            ImageLoader.loadHeadImage(context, rightBean.getHeadimage(), rightHead);
            // 处理卡牌
            if (rightBean.getCardtype() == 1) {
                playLeftRankEffect();
            } else {
                playLeftStateEffect(leftBean.getCardtype(), leftBean.getCardsafe());
            }
            if (leftBean.getCardtype() == 1) {
                playRightRankEffect();
            } else {
                playRightStateEffect(rightBean.getCardtype(), rightBean.getCardsafe());
            }
            // Tapping the right head is handled by RemoveTeamClickListener with the right team's
            // bean.
            rightHead.setOnClickListener(new RemoveTeamClickListener(this, rightBean));
        }
        pkLayout.setVisibility(View.VISIBLE);
    }

    private void openPkAnchor(S9TeamListBean rightBean) {
        if (rightBean != null && rightBean.getDomain() != null && pkFragment != null) {
            final PKAnchorInfo anchorInfo = new PKAnchorInfo();
            anchorInfo.setNickname(rightBean.getNickname());
            try {
                anchorInfo.setRid(Long.parseLong(rightBean.getRid()));
            } catch (Exception e) {
                // a rid that is not numeric stays unset
            }
            pkFragment.showPkInfoWithMessage(anchorInfo, buildVideoUrl(rightBean.getDomain()));
        }
    }

    private String buildVideoUrl(Domain domain) {
        // Joins the video domain and flow, so "d/" and "x" give "d/x". An empty flow gives an
        // empty string, whatever the domain.
        return !TextUtils.isEmpty(domain.getVideo_flow()) ? domain.getVideo_domain() + domain.getVideo_flow() : "";
    }

    // 进入对方主播的房间
    void openRoom(String rid) {
        // Returns for a missing context, an empty current room id, or the room already being
        // shown. isFastClick then drops repeated taps.
        if (context == null || TextUtils.isEmpty(roomId) || TextUtils.equals(roomId, rid)) {
            return;
        }
        if (CommonUtil.isFastClick()) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        DialogUtils.enterLiveRoom(context, anchorInfo);
    }

    /**
     * Inflates the panel into the container, replacing all its children, and caches the child
     * views. The panel stays hidden until status-2 data arrives. With update true, the bean goes
     * straight to updatePkData. An exception is swallowed, which can leave some view fields null.
     */
    void initPkView(S9PKDataBean bean, boolean update) {
        try {
            if (TextUtils.isEmpty(roomId)
                    || pkType == 18 || pkType == 19
                    || pkType == 8
                    || context == null) {
                return;
            }
            if (pkContainer != null) {
                return;
            }
            if (container == null) {
                return;
            }
            // With a null root, the inflated layout's own root layout attributes are not applied.
            // addView then gives it the container's default params.
            pkContainer = LayoutInflater.from(context).inflate(R.layout.layout_for_s9_rank_copy, null);
            container.removeAllViews();
            container.addView(pkContainer);
            pkLayout = pkContainer.findViewById(R.id.ll_pk);
            pkTimeText = pkContainer.findViewById(R.id.tv_time);

            leftProgress = pkContainer.findViewById(R.id.leftProcess);
            rightProgress = pkContainer.findViewById(R.id.rightProcess);
            // The cast requires the progress bars to be children of a ConstraintLayout.
            leftParams = (ConstraintLayout.LayoutParams) leftProgress.getLayoutParams();
            rightParams = (ConstraintLayout.LayoutParams) rightProgress.getLayoutParams();
            leftHead = pkContainer.findViewById(R.id.ivHeadLeft);
            rightHead = pkContainer.findViewById(R.id.ivHeadRight);
            leftNumText = pkContainer.findViewById(R.id.tvNumLeft);
            rightNumText = pkContainer.findViewById(R.id.tvNumRight);
            leftSvga = pkContainer.findViewById(R.id.svgaLeft);
            rightSvga = pkContainer.findViewById(R.id.svgaRight);
            lineView = pkContainer.findViewById(R.id.s13_pk_line);

            // 卡牌的倒计时
            if (cardContainer != null) {
                // The card label lives in the separate card container, so it stays null when no
                // card container was given.
                cardTimeText = cardContainer.findViewById(R.id.tv_card_time);
            }
            pkLayout.setVisibility(View.GONE);
            if (update) {
                updatePkData(bean);
            }
        } catch (Exception e) {
            // a failed view setup is ignored
        }
    }

    /**
     * Creates one SVGA helper per side, once. Until both SVGA views exist, the play methods return
     * without doing anything.
     */
    private void initPlayHelpers() {
        if (context == null || leftSvga == null || rightSvga == null) {
            return;
        }
        if (leftHelper == null) {
            leftHelper = new SvgaPlayHelper(leftSvga);
            leftHelper.ensureParser();
        }
        if (rightHelper == null) {
            rightHelper = new SvgaPlayHelper(rightSvga);
            rightHelper.ensureParser();
        }
    }


    private void playLeftStateEffect(int cardType, int cardSafe) {
        if (leftHelper == null || leftSvga == null) {
            return;
        }
        // Card type 2 takes priority over the safe flag. If neither applies, the helper is reset.
        // A loop count of 0 makes the SVGA player repeat without end.
        if (cardType == 2) {
            // 极限
            leftSvga.setLoops(0);
            leftHelper.loadAsset("rank_s9_js");
        } else {
            if (cardSafe == 1) {
                // 保护牌
                leftSvga.setLoops(0);
                leftHelper.loadAsset("rank_s9_bh");
            } else {
                leftSvga.setLoops(0);
                leftHelper.reset();
            }
        }
    }

    private void playRightStateEffect(int cardType, int cardSafe) {
        if (rightNumText == null || rightHelper == null || rightSvga == null) {
            return;
        }
        // 卡牌效果
        if (cardType == 2) {
            // 极限
            rightSvga.setLoops(0);
            rightHelper.loadAsset("rank_s9_js");
        } else {
            if (cardSafe == 1) {
                // 保护
                rightSvga.setLoops(0);
                rightHelper.loadAsset("rank_s9_bh");
            } else {
                rightSvga.setLoops(0);
                rightHelper.reset();
            }
        }
    }

    private void playLeftRankEffect() {
        if (leftHelper == null || leftSvga == null) {
            return;
        }
        leftSvga.setLoops(0);
        leftHelper.loadAsset("rank_s9_bd");
    }

    private void playRightRankEffect() {
        if (rightHelper == null || rightSvga == null) {
            return;
        }
        rightSvga.setLoops(0);
        rightHelper.loadAsset("rank_s9_bd");
    }


    /**
     * Left share in percent, clamped to 25–75. For example, 300 against 100 gives 75. 900 against
     * 100 gives 90, which is clamped to 75. Two zero scores give 50. The right side gets 100 minus
     * the left share.
     */
    private void updateProgress(long redScore, long blueScore) {
        long sum = redScore + blueScore;
        if (sum == 0) {
            progressPercent = 50f;
        } else {
            // Multiplying by 1f forces float division, so 1 against 2 gives 33.3 and not 0.
            progressPercent = (redScore * 1f / sum) * 100;
        }
        if (progressPercent > 75) {
            progressPercent = 75;
        } else if (progressPercent < 25) {
            progressPercent = 25;
        }
        if (leftProgress != null && rightProgress != null) {
            if (leftParams == null) {
                leftParams = (ConstraintLayout.LayoutParams) leftProgress.getLayoutParams();
            }
            if (rightParams == null) {
                rightParams = (ConstraintLayout.LayoutParams) rightProgress.getLayoutParams();
            }
            leftParams.horizontalWeight = progressPercent;
            rightParams.horizontalWeight = 100 - progressPercent;
            leftProgress.setLayoutParams(leftParams);
            rightProgress.setLayoutParams(rightParams);
        }
        if (lineView != null) {
            updateLineAnimation();
        }
    }

    private void updateLineAnimation() {
        // An exact 50 happens only when both scores are equal or both are zero, for example 100
        // against 100.
        if (progressPercent == 50) {
            if (lineState != 2) {
                lineState = 2;
                playLineAnimation(R.array.s13_pk_center_anim);
            }
        } else if (progressPercent < 50) {
            if (lineState != 1) {
                lineState = 1;
                playLineAnimation(R.array.s13_pk_left_anim);
            }
        } else {
            if (lineState != 3) {
                lineState = 3;
                playLineAnimation(R.array.s13_pk_right_anim);
            }
        }
    }

    private void playLineAnimation(int animRes) {
        if (lineView != null) {
            if (lineLayoutParams == null) {
                lineLayoutParams = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
            }
            if (lineState != 2) {
                // When the bar is off centre, the divider gets an end margin of 30 pixels; at
                // centre it gets none.
                lineLayoutParams.setMarginEnd(30);
            } else {
                lineLayoutParams.setMarginEnd(0);
            }
            lineView.setLayoutParams(lineLayoutParams);
        }
        // The animator is created on the first call with the first array. Later calls only swap
        // the frame array on the running animator.
        if (lineAnimation == null) {
            lineAnimation = FrameAnimationLoader.obtain(animRes, 20).create(lineView, true);
            lineAnimation.start();
        } else {
            lineAnimation.setFrameArrayResId(animRes);
        }
    }

    /**
     * Values below one million are shown as they are. Larger values are shown in units of ten
     * thousand with one decimal, cut off rather than rounded. For example, 1,234,567 gives 123 and
     * 4567/1000 = 4, so "123.4W".
     */
    public String formatCoins(long coins) {
        if (coins < 1000000) {
            return String.valueOf(coins);
        }
        long wanWeight = 10000L;
        long w = coins / wanWeight;
        long q = (coins % wanWeight) / 1000;
        return w + "." + q + "W";
    }

    private void showPrizeDialog(MBLiveS12ResultBean resultBean) {
        if (resultBean == null || resultBean.getData() == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        final MBLiveS12ResultData data = resultBean.getData();
        final UserBase userBase = AppGlobals.currentUser;
        if (data == null
                || TextUtils.isEmpty(data.getUid())
                || userBase == null
                || userBase.getUid() == 0) {
            return;
        }
        if (TextUtils.equals(data.getUid(), String.valueOf(userBase.getUid()))) {
            new S13NormalDialog(context).show(1, "恭喜获得 冰冻卡");
            return;
        }
        String nickname = data.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            nickname = "用户";
        }
        String cardname = data.getCardname();
        if (TextUtils.isEmpty(cardname)) {
            cardname = "冰冻卡";
        }
        new S13NormalDialog(context).show(2, "恭喜" + nickname + "获得" + cardname);
    }

    /**
     * The card container is hidden before the box animation starts.
     */
    private void onBoxHide(MBLiveS12ResultBean resultBean) {
        ViewFitterUtilKt.setVisibleOrGoneSafe(cardContainer, false);
        LogUtil2.d(TAG, "box_tm : 宝箱消失...1");
        playBoxAnimation(resultBean);
    }

    private void playBoxAnimation(MBLiveS12ResultBean resultBean) {
        // The finish listener receives the result so it can be handled after the animation ends.
        // centerView must already have been set through setCenterView.
        centerView.setCallback(new SvgaFinishListener(this, resultBean));
        if (videoItem == null) {
            // With no loaded animation, the result is posted right away instead of being played.
            postBoxResult(resultBean);
        } else {
            ViewFitterUtilKt.setVisibleOrGoneSafe(centerLayout, true);
            ViewFitterUtilKt.setVisibleOrGoneSafe(centerView, true);
            centerView.setVideoItem(videoItem);
            centerView.startAnimation();
        }
    }

    private void loadPkInfo() {
        // With an empty room id, no request is sent.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        final NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        SixNineClient.getInstance().getAsync("https://www.live-show.example/activity/activity_2022s13pk/getPkInitInfo", params, new PkDataHandler(this));
    }

    /**
     * 宝箱状态的监听器
     */
    public interface BoxListener {
        void onBoxStateChanged(int status);
    }

    public void setBoxListener(BoxListener boxListener) {
        this.boxListener = boxListener;
    }

    /**
     * Stops and clears all three SVGA views and dismisses the results dialog. It then drops every
     * pending handler message and detaches the handler. The context is nulled last, so paths that
     * check for a null context return early afterwards.
     */
    public void release() {
        videoItem = null;
        if (centerView != null) {
            centerView.clearAnimation();
            centerView.stopAnimation();
            centerView.clear();
            centerView = null;
        }
        if (leftSvga != null) {
            leftSvga.clearAnimation();
            leftSvga.stopAnimation();
            leftSvga.clear();
            leftSvga = null;
        }
        if (rightSvga != null) {
            rightSvga.clearAnimation();
            rightSvga.stopAnimation();
            rightSvga.clear();
            rightSvga = null;
        }
        dismissResultsDialog();
        if (handler != null) {
            // A null token removes every pending message, including the PK and card ticks and the
            // delayed results dismissal.
            handler.removeCallbacksAndMessages(null);
            handler.clearOwner();
            handler = null;
        }
        context = null;
    }

    public void setCenterView(SVGAImageView imageView) {
        centerView = imageView;
        // Storing the view also starts RankAwardLoader with a null result.
        postBoxResult(null);
    }

    public void setCenterLayout(FrameLayout centerLayout) {
        this.centerLayout = centerLayout;
    }

    void postBoxResult(MBLiveS12ResultBean resultBean) {
        // Passes RankAwardLoader, built with this manager and the result, to ThreadUtil.execute.
        ThreadUtil.execute(new RankAwardLoader(this, resultBean));
    }

}
