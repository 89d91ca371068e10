/*
 * Drives the PK overlay of a live room from PK state (PKData), reward updates and PK results,
 * which arrive through the PkEventListener methods and through PkHandler messages. The PK layout
 * is inflated into the container the first time it is needed, and its score text, progress bar,
 * contributor heads and result images are then kept in step with the anchors list, where index 0
 * is our side and index 1 the opponent. Three countdowns run as handler messages that reschedule
 * themselves once a second: the remaining PK time, the PK time shown after a result, and the
 * highlight time, whose end tears the PK down with broadcasts. Server calls go through
 * RoomApiHelper and NSAsyncHttpClient with callback objects that hold this controller. release()
 * drops view references, detaches the handler and cancels RoomApiHelper calls.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.Domain;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorResult;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.PkUserThmeBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserRewardBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.PkEventListener;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.animation.FrameAnimationLoader;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.fragment.MbPlayLiveRoomFragment;
import com.ixvavel.sixninexiu.view.AvatarAnimator;
import com.ixvavel.sixninexiu.view.TextViewHelper;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * PK 控制器：统一处理 PK 相关的 UI 变更逻辑
 */
public class PkController extends BaseBroadcastReceiverHolder implements View.OnClickListener, PkEventListener {
    /**
     * Created once in ensurePkView, which decodes the VS asset into svgaCallback; the null check
     * keeps later calls from decoding it again.
     */
    private SVGAParser svgaParser;
    Context context;
    View headerView;
    TextView anchorNameText;
    TextView micPkText;
    private TextView ourScoreText;
    private TextView opponentScoreText;
    private ImageView rankImage, closeButton;
    RoomInfo roomInfo;

    /**
     * Set to true only in refreshAnchors, after a new opponent stream has been announced;
     * isPkEnded exposes it.
     */
    public boolean pkEnded = false;
    View pkRootView, attentionView;

    PkAnchorView pkListener;

    /**
     * Set by showVsAnimation; the shown code resets it only in clearAnchors. While it is true,
     * ensurePkView leaves the result and tip views alone and onPkData keeps the root view hidden.
     */
    boolean vsShowing = false;

    private TextView timeText;
    private TextView themeText;

    SVGAImageView vsSvgaView;

    ProgressBar progressBar;
    RelativeLayout scheduleLayout;

    private FrameAnimationLoader.FrameAnimator rankAnimator;
    private ImageView anchorImage1, anchorImage2;
    View timerScheduleView;
    private ImageView secondImage;
    private TextView degreeText;
    private ImageView rankAnimationImage;
    private ImageView leftHead1, leftHead2, leftHead3;
    private ImageView rightHead1, rightHead2, rightHead3;
    private ImageView leftBorder1, leftBorder2, leftBorder3;
    private ImageView rightBorder1, rightBorder2, rightBorder3;

    private TextView leftNumber1, leftNumber2, leftNumber3;   // 左侧排名数字
    private TextView rightNumber1, rightNumber2, rightNumber3; // 右侧排名数字

    private RelativeLayout tipsLayout;
    private View mvpLeftView, mvpRightView;
    /**
     * remainTime is the PK countdown in seconds, used by tickRemainTime. resultState stays -1
     * until showResult stores 0 (draw), 1 or 2; a value of 2 adds an extra broadcast when the
     * highlight countdown ends.
     */
    private int remainTime, resultState = -1;
    /**
     * Seconds left in the highlight countdown run by tickHighlightTime. The PK is torn down when
     * this goes below zero.
     */
    private int punishTime;
    /**
     * Countdown shown by tickPkTime. A non-zero value at result time makes showResult and onPkData
     * start this countdown instead of the highlight one.
     */
    private int mvpTime;
    AlertDialog alertDialog;
    private String startTime;
    private long nowTime;

    /**
     * pkId comes from the latest PKData and is sent with MVP rank requests and punish submissions.
     * lastDomain is the last stream URL passed to the listener; "" forces the next distinct URL to
     * be announced.
     */
    private String pkId, lastDomain = "";
    /**
     * Filled from PKData users. Index 0 is read as our score and index 1 as the opponent's, so
     * most score paths need at least two entries.
     */
    private List<PKAnchorInfo> anchors = new ArrayList<>();
    private PKAnchorInfo currentAnchor;
    /**
     * Contributor lists taken from a reward bean (list0 and list1). bindPkViews clears them and
     * the highlight end sets them to null; startMvpPunish passes them on.
     */
    private ArrayList<PkUserThmeBean> leftThemes, rightThemes;
    private int opponentScore, ourScore;
    /**
     * Copied from PKData isMic. While it is 1, refreshAnchors does nothing.
     */
    private int micState = 0;

    private RelativeLayout containerLayout;
    /**
     * Side whose contribution dialog was opened last, set by showRewardDialog and handed to
     * PkStateController in startMvpPunish.
     */
    private PKEnumUtils.OrienTation orientation;
    /**
     * A null, empty or "0" value means no MVP; only then does showRewardDialog recolour the heads.
     */
    private String mvpUid = null;
    /**
     * Last measured width of progressBar, refreshed in endVsAnimation.
     */
    int progressWidth = 0;
    /**
     * Cleared by endVsAnimation. When it is false and svgaPending is set, a PK start (is_pk 1)
     * replays the VS animation.
     */
    private boolean running = true;
    private String description;

    private PkStateController mvpRewardHelper;
    /**
     * One parse callback shared by every decode, so it is created with the field.
     */
    private SVGAParser.ParseCompletion svgaCallback = new VsSvgaCallback(this);

    ListBinder dialogFactory;

    /**
     * Holds this controller only through a SoftReference. It is set to null in release, so each
     * use checks for null first.
     */
    private PkHandler handler;
    private VoiceGameSvgManagerView svgaManager;
    boolean svgaPending;

    private PunishCallback punishCallback;
    ArrayList<String> pkUidList;
    /**
     * Index in anchors of the last uid matched by onRewardUpdate, or -1 when no uid matched.
     */
    int updatedIndex = -1;
    private View pkView;

    /**
     * The fragment must be a MbPlayLiveRoomFragment or a LiveRoomChatFragment; any other type
     * throws ClassCastException at the cast. pkListener is assigned before bindHeaderViews because
     * that method checks the listener's type to decide whether the nickname is clickable. The PK
     * description list is requested at once with position 0.
     */
    PkController(Activity activity, View rootView, Fragment fragment, RoomInfo roomInfo, View extra, ListBinder pkEndDialogHelper, VoiceGameSvgManagerView voiceGameSvgManagerView) {
        this.roomInfo = roomInfo;
        handler = new PkHandler(this);
        if (fragment instanceof MbPlayLiveRoomFragment) {
            pkListener = (MbPlayLiveRoomFragment) fragment;
        } else {
            pkListener = (LiveRoomChatFragment) fragment;
        }
        context = activity;
        containerLayout = (RelativeLayout) rootView;
        dialogFactory = pkEndDialogHelper;
        bindHeaderViews(extra);
        pkView = extra;
        svgaManager = voiceGameSvgManagerView;
        requestPkDesList(0);
    }

    /**
     * Returns false when the first result has is_bhouse 1, or when both results are 2; for example
     * results 2 and 2 give false, and 1 and 2 give true. A null list, or one with fewer than two
     * entries, counts as valid.
     */
    public boolean isValidResult(PKResult data) {
        List<PKAnchorResult> result = data.getPkresult();
        if (result != null && result.size() > 1) {
            PKAnchorResult leftResult = result.get(0);
            if (leftResult.getIs_bhouse() == 1) return false;
            int state = leftResult.getResult();
            int rightState = result.get(1).getResult();
            if (state == rightState && state == 2) return false;
        }
        return true;
    }

    private void requestPkInfo(String pkId, int uid) {
        RoomApiHelper.Companion.getInstance().loadRoomUserInfo(
                PkController.class,
                pkId,
                uid,
                AppGlobals.currentUser,
                0,
                new RoomUserInfoCallback(this),
                new MessageCallback(this)
        );
    }

    /**
     * Index 0 or 1 first re-reads that anchor's totalprice into its score. Any other index
     * (onPkData and onPkResult pass -2) redraws from the fields as they are. Integer.valueOf
     * throws on a non-numeric totalprice.
     */
    final void updateScores(int index) {
        if (index == 0) ourScore = Integer.valueOf(anchors.get(index).getTotalprice());
        else if (index == 1) opponentScore = Integer.valueOf(anchors.get(index).getTotalprice());

        int ourScoreValue = ourScore;
        int opponentScoreValue = opponentScore;
        int ourRatio = 0;
        // ourRatio is our share of the total in percent. 300 against 100 gives 300/400*100 = 75. 0
        // against 0 gives 50, any score against 0 gives 100, and 0 against any score gives 0,
        // which avoids dividing by zero.
        if (opponentScoreValue == 0) {
            if (ourScoreValue == 0) ourRatio = 50;
            else ourRatio = 100;
        } else if (ourScoreValue == 0) {
            ourRatio = 0;
        } else {
            ourRatio = (int) (ourScoreValue * 1.0 / (ourScoreValue + opponentScoreValue) * 100);
        }

        // 更新文字
        if (ourScoreText != null) ourScoreText.setText(Html.fromHtml("我方 " + ourScore));
        if (opponentScoreText != null) opponentScoreText.setText(Html.fromHtml(opponentScore + " 对方"));

        // 进度更新用 ourRatio（0-100）
        if (Build.VERSION.SDK_INT >= 24) {
            scrollProgress(ourRatio, true);
        } else {
            scrollProgress(ourRatio, false);
        }
    }

    /**
     * Posting through progressBar runs the layout change on the UI thread after the work already
     * queued there. progressBar is set in the same ensurePkView pass as timerScheduleView, which
     * is why only the latter is null-checked.
     */
    private void scrollProgress(int percentage, Boolean xy) {
        if (timerScheduleView == null) return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timerScheduleView.getLayoutParams();
        progressBar.post(new ProgressLayoutRunnable(this, percentage, params, xy));
    }

    /**
     * Shows mvpTime and counts it down once a second. It keeps rescheduling while the value is 0
     * or more, so a start of 2 shows 2, 1 and 0 and then stops; nothing here moves on to another
     * countdown.
     */
    private void tickPkTime() {
        VisibilityUtils.setHtmlText(degreeText, "PK时间");

        if (mvpTime >= 0) {
            ViewUtils.setGone(secondImage);
            ViewUtils.setVisible(timeText);
            String text = AppUtils.formatDuration4(mvpTime);
            timeText.setText(text);
            mvpTime--;
            if (handler != null) handler.sendEmptyMessageDelayed(PkHandler.MSG_PK_TIME, 1000);
        }
    }

    @Override
    public void setAttentionHidden(boolean hide) {
        if (attentionView == null) return;
        if (hide) {
            attentionView.setVisibility(View.GONE);
        } else {
            attentionView.setVisibility(View.VISIBLE);
        }
    }

    public void setAttentionVisible(boolean visible) {
        if (attentionView == null) return;

        // true (followed, as PkControllerAttentionCallback passes it) hides the 关注 button.
        if (visible) VisibilityUtils.setVisibility2(attentionView, View.GONE);
        else VisibilityUtils.setVisibility2(attentionView, View.VISIBLE);
    }

    private void setImageRes(ImageView imageView, int resourceId) {
        if (imageView != null) imageView.setImageResource(resourceId);
    }

    private void setBackgroundRes(ImageView imageView, int resourceId) {
        if (imageView != null) imageView.setBackgroundResource(resourceId);
    }

    private void setBackgroundRes(TextView textView, int resourceId) {
        if (textView != null) textView.setBackgroundResource(resourceId);
    }

    /**
     * Caches the progress bar width before the root view animates out. It also stops the rank
     * frame animation and clears running, which lets the next PK start replay the VS svga.
     */
    private void endVsAnimation() {
        if (progressBar != null && progressBar.getWidth() != progressWidth)
            progressWidth = progressBar.getWidth();

        AvatarAnimator.animateOut(pkRootView);
        if (rankAnimator != null) rankAnimator.stop();

        running = false;
    }

    /**
     * 确保 PK 根视图已添加并绑定其中的子 view
     */
    private void ensurePkView() {
        // Inflates only while pkRootView is null, so the layout is built once per controller.
        // removeAllViews first empties the container, which means the container holds nothing but
        // the PK root.
        if (pkRootView == null && containerLayout != null) {
            if (context == null) return;
            pkRootView = LayoutInflater.from(context).inflate(R.layout.layout_game_pk, null);
            containerLayout.removeAllViews();
            containerLayout.addView(pkRootView);

            if (pkRootView == null) return;

            pkRootView.findViewById(R.id.mvp_root).setOnClickListener(this);
            anchorImage1 = pkRootView.findViewById(R.id.iv_anchor_1);
            anchorImage2 = pkRootView.findViewById(R.id.iv_anchor_2);
            themeText = pkRootView.findViewById(R.id.tv_theme);
            secondImage = pkRootView.findViewById(R.id.iv_second);
            timeText = pkRootView.findViewById(R.id.tv_time);
            degreeText = pkRootView.findViewById(R.id.tv_drgree);
            progressBar = pkRootView.findViewById(R.id.progress_rank);
            vsSvgaView = pkRootView.findViewById(R.id.vs_svga_iv);
            scheduleLayout = pkRootView.findViewById(R.id.scheduleLayout);
            // Posted so the width is read after the bar has been laid out.
            progressBar.post(new ProgressWidthRunnable(this));

            if (svgaParser == null && context != null) {
                svgaParser = new SVGAParser(context);
                svgaParser.decodeFromAssets("vs_about_to_start.svga", svgaCallback, null);
            }

            timerScheduleView = pkRootView.findViewById(R.id.iv_timer_schedule);
            ourScoreText = pkRootView.findViewById(R.id.tv_rank_1);
            opponentScoreText = pkRootView.findViewById(R.id.tv_rank_2);

            tipsLayout = pkRootView.findViewById(R.id.layout_tips);
            rankAnimationImage = pkRootView.findViewById(R.id.pk_rank_animation_iv);

            // The frame animator is made once; it is started on every call below, even when the
            // views already existed.
            if (rankAnimator == null) {
                rankAnimator = FrameAnimationLoader.obtain(R.array.pk_rank_anim, 20).create(rankAnimationImage, true);
            }
        }
        if (rankAnimator != null) rankAnimator.start();

        // Outside the VS animation, the result images, tips and second image are hidden and only
        // the time text is shown.
        if (!vsShowing) {
            VisibilityUtils.setVisibilityQuad(anchorImage1, anchorImage2, tipsLayout, secondImage, View.GONE);
            VisibilityUtils.setVisibility2(timeText, View.VISIBLE);
        }

        // Re-binds the child views on every call. bindPkViews also clears both theme lists and
        // resets both teams to default colours.
        bindPkViews(pkRootView);
    }

    @Override
    public void clearAnchors() {
        anchors.clear();
        hidePkViews();
        vsShowing = false;
    }

    @Override
    public void hidePkViews() {
        VisibilityUtils.setVisibilityTriple(attentionView, anchorNameText, micPkText, View.GONE);
        VisibilityUtils.setVisibility2(headerView, View.INVISIBLE);
    }

    @Override
    public void onRegistered() {
        if (shouldRegister()) {
            BroadcastHelper.getInstance().getManager().unregisterReceiver(receiver);
        }
    }

    @Override
    public void resetDomain() {
        lastDomain = "";
    }

    /**
     * 构建视频流地址。
     */
    private String buildVideoUrl(Domain domain) {
        String videoUrl = "";
        if (!TextUtils.isEmpty(domain.getVideo_flow())) {
            videoUrl = domain.getVideo_domain() + domain.getVideo_flow();
        }
        return videoUrl;
    }

    /**
     * If the time view does not exist yet, this builds the PK view instead of drawing, and still
     * counts down. In the last ten seconds the tips layout is hidden.
     */
    private void tickRemainTime() {
        if (timeText != null) {
            if (remainTime > 10) {
                String text = AppUtils.formatDuration4(remainTime);
                timeText.setText(text);
                degreeText.setText("PK时间");
            } else {
                String text = AppUtils.formatDuration4(remainTime);
                timeText.setText(text);
                degreeText.setText("PK时间");
                if (remainTime > 5) ViewUtils.setGone(tipsLayout);
                else ViewUtils.setGone(tipsLayout);
            }
        } else ensurePkView();

        // Counting stops when 0 is reached, so 0 stays on screen. Any pending tick is removed
        // before a new one is posted, so extra starts from onPkData or setCountdown never make two
        // ticks a second.
        if (remainTime > 0) {
            remainTime--;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_REMAIN_TIME, 1000);
            }
        }
    }

    /**
     * Counts punishTime down once a second under the highlight label.
     */
    private void tickHighlightTime() {
        VisibilityUtils.setHtmlText(degreeText, "高光时刻");
        TextViewHelper.setStyle(timeText, false);

        if (punishTime >= 0) {
            VisibilityUtils.setVisibility2(timeText, View.VISIBLE);
            String text = AppUtils.formatDuration4(punishTime);
            VisibilityUtils.setHtmlText(timeText, text);
            punishTime--;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_HIGHLIGHT_TIME);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_HIGHLIGHT_TIME, 1000);
            }
        } else {
            mvpUid = null;
            BroadcastHelper.getInstance().sendBroadcast("end_the_pk");
            hidePkViews();
            endVsAnimation();
            pkListener.setPkRunning(true);
            if (resultState == 2)
                BroadcastHelper.getInstance().sendBroadcast("pk_immortal_water_visible");
            stopVideoScreen();
            leftThemes = null;
            rightThemes = null;
        }
    }

    /**
     * Sends "pk_video_screen_control" with stop=true.
     */
    private void stopVideoScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("stop", true);
        BroadcastHelper.getInstance().sendBroadcast("pk_video_screen_control", bundle);
    }

    /**
     * Remembers the anchor for later clicks on the name and attention views, then passes the
     * anchor and its stream URL to the listener.
     */
    public void notifyAnchorDomain(PKAnchorInfo anchor, String domain) {
        currentAnchor = anchor;
        if (pkListener != null) pkListener.showPkInfoWithMessage(anchor, domain);
    }

    public void showAnchorInfo(PKAnchorInfo anchor) {
        // micPkText is made visible first and then set INVISIBLE again while rankImage is showing,
        // so the two never show together and the text keeps its space.
        VisibilityUtils.setVisibilityPair(attentionView, micPkText, View.VISIBLE);
        if (rankImage != null && rankImage.getVisibility() == View.VISIBLE) {
            ViewUtils.setInvisible(micPkText);
        } else {
            ViewUtils.setVisible(micPkText);
        }

        if (anchor != null && anchorNameText != null) {
            anchorNameText.setText(anchor.getNickname());
            ViewUtils.setVisible(anchorNameText);
        }
    }

    @Override
    public void onClick(View v) {
        // The first three cases ignore quick repeat clicks and record a statistics event.
        switch (v.getId()) {
            case R.id.iv_close_pk: {
                if (CommonUtil.isQuickClick()) return;
                StatisticsUtil.recordEventWithLog("9284 ");
                if (pkListener != null) pkListener.showAnchorView(v);
                VisibilityUtils.setVisibility2(attentionView, View.GONE);
                VisibilityUtils.setVisibility2(headerView, View.INVISIBLE);

                break;
            }
            case R.id.tv_pk_anchor_attention: {
                if (CommonUtil.isQuickClick()) return;
                if (pkListener != null) pkListener.showAnchorInfo(v, currentAnchor);
                StatisticsUtil.recordEventWithLog("920002");
                break;
            }
            case R.id.tv_pk_anchor_nickname: {
                if (CommonUtil.isQuickClick()) return;
                if (pkListener != null) pkListener.showPkInfo(currentAnchor);
                StatisticsUtil.recordEventWithLog("920001");
                break;
            }
            // Each MVP card asks for the top TEN ranking; cards 1 to 3 use the LEFT side and cards
            // 4 to 6 the RIGHT side.
            case com.ixvavel.sixninexiu.R.id.rl_mvp_1:
                requestMvpUser(PKEnumUtils.UserNumber.TEN, PKEnumUtils.OrienTation.LEFT);
                break;
            case com.ixvavel.sixninexiu.R.id.rl_mvp_2:
                requestMvpUser(PKEnumUtils.UserNumber.TEN, PKEnumUtils.OrienTation.LEFT);
                break;
            case com.ixvavel.sixninexiu.R.id.rl_mvp_3:
                requestMvpUser(PKEnumUtils.UserNumber.TEN, PKEnumUtils.OrienTation.LEFT);
                break;
            case com.ixvavel.sixninexiu.R.id.rl_mvp_4:
                requestMvpUser(PKEnumUtils.UserNumber.TEN, PKEnumUtils.OrienTation.RIGHT);
                break;
            case com.ixvavel.sixninexiu.R.id.rl_mvp_5:
                requestMvpUser(PKEnumUtils.UserNumber.TEN, PKEnumUtils.OrienTation.RIGHT);
                break;
            case com.ixvavel.sixninexiu.R.id.rl_mvp_6:
                requestMvpUser(PKEnumUtils.UserNumber.TEN, PKEnumUtils.OrienTation.RIGHT);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the head, border and number views on each call. The six number views must exist in
     * the layout, because setTypeface is called on them without a null check.
     */
    private void bindPkViews(View root) {
        if (root == null) return;

        leftHead1 = root.findViewById(R.id.head_on_one);
        leftHead2 = root.findViewById(R.id.head_on_two);
        leftHead3 = root.findViewById(R.id.head_on_three);

        rightHead1 = root.findViewById(R.id.head_right_one);
        rightHead2 = root.findViewById(R.id.head_right_two);
        rightHead3 = root.findViewById(R.id.head_right_three);

        leftBorder1 = root.findViewById(R.id.border_on_one);
        leftBorder2 = root.findViewById(R.id.border_on_two);
        leftBorder3 = root.findViewById(R.id.border_on_three);

        rightBorder1 = root.findViewById(R.id.border_right_one);
        rightBorder2 = root.findViewById(R.id.border_right_two);
        rightBorder3 = root.findViewById(R.id.border_right_three);

        Typeface customFont = HomeHotHelper.INSTANCE.getTypeface(context);

        leftNumber1 = root.findViewById(R.id.number_on_one);
        leftNumber2 = root.findViewById(R.id.number_on_two);
        leftNumber3 = root.findViewById(R.id.number_on_three);
        rightNumber1 = root.findViewById(R.id.number_right_one);
        rightNumber2 = root.findViewById(R.id.number_right_two);
        rightNumber3 = root.findViewById(R.id.number_right_three);
        leftNumber1.setTypeface(customFont);
        leftNumber2.setTypeface(customFont);
        leftNumber3.setTypeface(customFont);
        rightNumber1.setTypeface(customFont);
        rightNumber2.setTypeface(customFont);
        rightNumber3.setTypeface(customFont);
        mvpRightView = root.findViewById(R.id.mvp_right);
        mvpLeftView = root.findViewById(R.id.mvp_left);

        root.findViewById(R.id.rl_mvp_1).setOnClickListener(this);
        root.findViewById(R.id.rl_mvp_2).setOnClickListener(this);
        root.findViewById(R.id.rl_mvp_3).setOnClickListener(this);
        root.findViewById(R.id.rl_mvp_4).setOnClickListener(this);
        root.findViewById(R.id.rl_mvp_5).setOnClickListener(this);
        root.findViewById(R.id.rl_mvp_6).setOnClickListener(this);

        // The lists are emptied in place instead of set to null.
        if (leftThemes != null && leftThemes.size() > 0) leftThemes.clear();
        if (rightThemes != null && rightThemes.size() > 0) rightThemes.clear();

        // Both teams start from the default red heads with no contributor images.
        setTeamColors(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.DEFAULT, null);
        setTeamColors(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.DEFAULT, null);
    }

    @Override
    public void onReceive(String action, int code, Bundle data) {
        super.onReceive(action, code, data);
        if ("action_gift_up".equals(action)) {
            adjustBottomPadding(1);
        } else if ("action_gift_down".equals(action)) {
            adjustBottomPadding(2);
        }
    }

    // 根据PK动画的位置动态调整PK View的bottom padding
    // flag 1：礼物区域上移，视频区域和动画高度调整
    // flag 2：视频区域和动画恢复 flag 1 调整的高度
    private void adjustBottomPadding(int flag) {
        // Nothing is done before the PK layout has been inflated.
        if (pkRootView == null || ourScoreText == null) return;

        if (flag == 1) {
            if (context == null) return;

            int[] location = new int[2];
            ourScoreText.getLocationInWindow(location);
            // getLocationOnScreen overwrites the values from getLocationInWindow, so screen
            // coordinates are used.
            ourScoreText.getLocationOnScreen(location);

            // The bottom of a 368dp block under our score text is compared with the screen's long
            // side. For a top of 1500px at 3x density: 1500 + 1104 = 2604; with a long side of
            // 2400, the bottom padding becomes 204px. Padding is set only when the block runs past
            // the edge.
            int x = location[1];
            x += CommonUtil.dpToPx(context, 368.0F);

            int longSide = AppGlobals.getLongSide(context);

            if (x > longSide) {
                int extraHeight = x - AppGlobals.getLongSide(context);
                pkRootView.setPadding(0, 0, 0, extraHeight);
            }
        } else if (flag == 2) {
            pkRootView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 绑定头部视图（名字、关注、在麦等）
     */
    public void bindHeaderViews(View header) {
        if (header != null) {
            anchorNameText = header.findViewById(R.id.tv_pk_anchor_nickname);
            micPkText = header.findViewById(R.id.tv_mic_pk_main);
            rankImage = header.findViewById(R.id.iv_rank);
            attentionView = header.findViewById(R.id.tv_pk_anchor_attention);
            ViewUtils.setGone(attentionView);
            headerView = header.findViewById(R.id.ll_pk_anchor_info_header);

            closeButton = header.findViewById(R.id.iv_close_pk);
            VisibilityUtils.setVisibility2(closeButton, View.GONE);
            closeButton.setOnClickListener(this);

            attentionView.setOnClickListener(this);
            if (pkListener != null && pkListener instanceof LiveRoomChatFragment)
                anchorNameText.setOnClickListener(this);
        }
    }

    @Override
    public void refreshAnchors() {
        if (micState == 1) return;

        PKAnchorInfo target = null;
        if (anchors.size() > 0) {
            for (int i = 0; i < anchors.size(); i++)
                if (roomInfo.getRid() != anchors.get(i).getRid()) {
                    target = anchors.get(i);
                    break;
                }

            if (target == null) return;

            showAnchorInfo(target);
            String newDomain = buildVideoUrl(target.getDomain());
            // Only a change of stream URL announces the opponent, subscribes to them and sets
            // pkEnded. A repeat of the same URL just refreshes the header text.
            if (!lastDomain.equals(newDomain)) {
                notifyAnchorDomain(target, newDomain);
                lastDomain = newDomain;
                subscribeAnchor(target);
                pkEnded = true;
            }
        }
    }

    /**
     * Does nothing for a null anchor. The result is reported to PkControllerAttentionCallback, and
     * a timeout to TimeoutToastFunction.
     */
    private void subscribeAnchor(PKAnchorInfo anchor) {
        if (anchor == null) return;
        RoomApiHelper.Companion.getInstance().subscribeAnchor(
                PkController.class,
                Long.valueOf(anchor.getRid()),
                new PkControllerAttentionCallback(this),
                new TimeoutToastFunction(this)
        );
    }

    /**
     * is_pk 3 is the result phase. The PK time countdown stops, the result is drawn with no
     * PKResult, the highlight countdown starts at once and the remaining-time countdown is
     * removed. The early return skips the rest.
     */
    @Override
    public void onPkData(PKData data) {
        if (data.getIs_pk() == 3) {
            mvpTime = 0;
            if (handler != null) handler.removeMessages(PkHandler.MSG_PK_TIME);
            description = data.getDes();
            showResult(true, null);
            VisibilityUtils.setVisibilityPair(pkRootView, headerView, View.VISIBLE);
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_HIGHLIGHT_TIME);
                handler.sendEmptyMessage(PkHandler.MSG_HIGHLIGHT_TIME);
                handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
            }
            if (pkListener != null) {
                pkListener.setAnchorVisible(false);
                pkListener.setPkRunning(false);
            }
            return;
        } else if (data.getIs_pk() == 1) {
            leftThemes = null;
            rightThemes = null;
            orientation = PKEnumUtils.OrienTation.EXCEPTION;
            AvatarAnimator.animateIn(vsSvgaView);

            if (!running && svgaPending) vsSvgaView.startAnimation();
        }

        pkId = data.getPkid();
        // An empty mvpuid keeps the earlier MVP. The top THREE ranking is requested before the
        // user list is checked.
        if (!TextUtils.isEmpty(data.getMvpuid())) mvpUid = data.getMvpuid();
        requestMvpUser(PKEnumUtils.UserNumber.THREE, PKEnumUtils.OrienTation.EXCEPTION);
        micState = 0;

        ensurePkView();
        bindPkViews(pkRootView);

        // Fewer than two users is reported to Bugly as a caught exception and stops here, after
        // the views have been bound.
        if (data.getUser() == null || data.getUser().size() <= 1) {
            CrashReport.postCatchedException(new Exception(" pk数据异常" + data.toString()));
            return;
        }

        anchors.clear();
        anchors.addAll(data.getUser());
        micState = data.getIsMic();
        // Both scores are set directly; updateScores(-2) then redraws them without reading them
        // again.
        ourScore = Integer.valueOf(anchors.get(0).getTotalprice());
        opponentScore = Integer.valueOf(anchors.get(1).getTotalprice());
        updateScores(-2);
        remainTime = data.getRemaintime();
        punishTime = data.getPunishtime();
        mvpTime = data.getMvpsettime();
        startTime = data.getStartime();
        nowTime = data.getNowTime();

        ViewUtils.setVisible(headerView);
        // In mic mode the opponent (index 1) becomes the current anchor; we subscribe to them and
        // show their name.
        if (data.getIsMic() == 1) {
            currentAnchor = anchors.get(1);
            subscribeAnchor(anchors.get(1));
            showAnchorInfo(anchors.get(1));
        }

        // State "3" means the PK is already in its result phase. A non-zero mvpTime starts the PK
        // time countdown at once; otherwise the description is kept and the highlight countdown
        // starts.
        if (data.getState() != null && data.getState().equals("3")) {
            if (pkRootView != null) {
                showResult(true, null);
                VisibilityUtils.setVisibilityPair(pkRootView, headerView, View.VISIBLE);
                if (pkListener != null) {
                    pkListener.setAnchorVisible(false);
                    pkListener.setPkRunning(false);
                }
                if (mvpTime != 0) {
                    if (handler != null) {
                        handler.removeMessages(PkHandler.MSG_PK_TIME);
                        handler.sendEmptyMessage(PkHandler.MSG_PK_TIME);
                    }
                } else {
                    description = data.getDes();
                    if (handler != null) {
                        handler.removeMessages(PkHandler.MSG_HIGHLIGHT_TIME);
                        handler.sendEmptyMessage(PkHandler.MSG_HIGHLIGHT_TIME);
                        handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                    }
                }
            }
        } else {
            if (!vsShowing) {
                // The VS animation plays only at the very start, when startTime equals nowTime or
                // DateTimeUtils judges it recent. Long.valueOf throws if startTime is not numeric,
                // but only when the string comparison fails.
                if (TextUtils.equals(startTime, String.valueOf(nowTime))
                        || DateTimeUtils.isRecent(Long.valueOf(startTime), nowTime)) {
                    hidePkViews();
                    ViewUtils.setInvisible(pkRootView);
                    showVsAnimation();
                }
            }

            // Without a time view there is nothing to count on, so the countdown is not started.
            if (timeText == null) return;

            timeText.setText(AppUtils.formatDuration4(remainTime));
            // The root is made visible only when the VS animation is not playing; the countdown
            // restarts from the new remainTime.
            if (pkRootView != null) {
                if (!vsShowing) ViewUtils.setVisible(pkRootView);
                if (handler != null) {
                    handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                    handler.sendEmptyMessage(PkHandler.MSG_REMAIN_TIME);
                }
                if (pkListener != null) {
                    pkListener.setAnchorVisible(false);
                    pkListener.setPkRunning(false);
                }
            }
        }
    }

    @Override
    public boolean isPkEnded() {
        return pkEnded;
    }

    /**
     * Needs the svga manager and two anchors, and plays their head images. vsShowing is set before
     * playback starts, so ensurePkView and onPkData leave the views hidden while it runs.
     */
    public void showVsAnimation() {
        if (svgaManager == null || anchors == null || anchors.size() < 2) return;

        PKAnchorInfo leftAnchor = anchors.get(0);
        PKAnchorInfo rightAnchor = anchors.get(1);
        if (leftAnchor == null || rightAnchor == null) return;

        vsShowing = true;
        svgaManager.showVideoPkStartSvga(
                context,
                leftAnchor.getHeadimage(),
                rightAnchor.getHeadimage(),
                new PkPlayEndCallback(this)
        );
    }

    @Override
    public void setCountdown(int seconds) {
        // The tick is queued before remainTime is set. When this runs on the handler's thread, the
        // tick runs after the method returns and reads seconds - 1, so 60 shows 59 seconds left.
        if (handler != null) {
            handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
            handler.sendEmptyMessage(PkHandler.MSG_REMAIN_TIME);
        }
        remainTime = seconds - 1;
    }

    @Override
    public void onRewardUpdate(String uid, String totalprice, UserRewardBean reward) {
        // The uid is compared with each anchor's uid as a string, and the first match wins. For
        // index 0 or 1 that side's score is re-read; for a later index the scores are only
        // redrawn.
        updatedIndex = -1;
        for (int i = 0; i < anchors.size(); i++) {
            if (uid.equals("" + anchors.get(i).getUid())) {
                anchors.get(i).setTotalprice(totalprice);
                updatedIndex = i;
                break;
            }
        }

        if (updatedIndex >= 0) updateScores(updatedIndex);

        // A reward that carries a list opens the contribution flow with no side chosen
        // (EXCEPTION).
        if (reward != null && reward.getRewardList() != null) {
            showRewardDialog(PKEnumUtils.UserNumber.EXCEPTION, reward, PKEnumUtils.OrienTation.EXCEPTION);
        }
    }

    /**
     * Needs at least two uids in the reward bean. The orientation parameter hides the field of the
     * same name: dialogs get the caller's value, while the field records the side that ends up in
     * the dialog. Integer.parseInt throws on a non-numeric uid.
     */
    public void showRewardDialog(PKEnumUtils.UserNumber userNumber, UserRewardBean rewardBean, PKEnumUtils.OrienTation orientation) {
        if (punishCallback == null) punishCallback = new RoomIdCallback(this);

        this.orientation = PKEnumUtils.OrienTation.EXCEPTION;
        leftThemes = rewardBean.getRewardList().getList0();
        rightThemes = rewardBean.getRewardList().getList1();

        ArrayList<String> uids = rewardBean.getPkuidList();
        String leftUid = uids.get(0);
        // 左侧有贡献榜时已弹出窗口，右侧不再重复弹出
        int sign = 1;
        String rightUid = uids.get(1);

        // Example: artist 1001, uids "1001" and "2002", both lists filled. The left branch colours
        // ONESELF from the left list, opens the dialog with the left list first and records LEFT.
        // The right branch colours OPPOSITE from the right list and, with sign 1, opens no second
        // dialog.
        if (leftThemes != null && leftThemes.size() > 0) {
            if (roomInfo.getArtistuid() == Integer.parseInt(leftUid)) {
                // Heads are recoloured only outside the TEN ranking and only while no MVP is
                // known.
                if (userNumber != PKEnumUtils.UserNumber.TEN
                        && (TextUtils.isEmpty(mvpUid) || mvpUid.equals("0")))
                    setTeamColors(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.DEFAULT, leftThemes);

                // A dialog is opened only when none is showing, so repeated updates never stack
                // dialogs.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    if (context != null) {
                        ListBinder pkEndDialogHelper = dialogFactory;
                        alertDialog = ListBinder.showContributionDialog(
                                context,
                                leftThemes,
                                rightThemes,
                                orientation,
                                punishCallback
                        );
                    }
                }
                this.orientation = PKEnumUtils.OrienTation.LEFT;
            } else {
                if (userNumber != PKEnumUtils.UserNumber.TEN
                        && (TextUtils.isEmpty(mvpUid) || mvpUid.equals("0")))
                    setTeamColors(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.DEFAULT, leftThemes);

                if (alertDialog == null || !alertDialog.isShowing()) {
                    if (context != null) {
                        ListBinder pkEndDialogHelper = dialogFactory;
                        alertDialog = ListBinder.showContributionDialog(
                                context,
                                rightThemes,
                                leftThemes,
                                orientation,
                                punishCallback
                        );
                    }
                }
                this.orientation = PKEnumUtils.OrienTation.RIGHT;
            }
        } else {
            sign = 0;
        }

        // Here the artist is matched against the right uid; a dialog opens only when the left list
        // was empty (sign 0).
        if (rightThemes != null && rightThemes.size() > 0) {
            if (roomInfo.getArtistuid() == Integer.parseInt(rightUid)) {
                if (userNumber != PKEnumUtils.UserNumber.TEN
                        && (TextUtils.isEmpty(mvpUid) || mvpUid.equals("0")))
                    setTeamColors(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.DEFAULT, rightThemes);

                if (sign == 0) {
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        if (context != null) {
                            ListBinder pkEndDialogHelper = dialogFactory;
                            alertDialog = ListBinder.showContributionDialog(
                                    context,
                                    rightThemes,
                                    leftThemes,
                                    orientation,
                                    punishCallback
                            );
                        }
                    }
                    sign++;
                    this.orientation = PKEnumUtils.OrienTation.RIGHT;
                }
            } else {
                if (userNumber != PKEnumUtils.UserNumber.TEN
                        && (TextUtils.isEmpty(mvpUid) || mvpUid.equals("0")))
                    setTeamColors(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.DEFAULT, rightThemes);

                if (sign == 0) {
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        if (context != null) {
                            ListBinder pkEndDialogHelper = dialogFactory;
                            alertDialog = ListBinder.showContributionDialog(
                                    context,
                                    leftThemes,
                                    rightThemes,
                                    orientation,
                                    punishCallback
                            );
                        }
                    }
                    sign++;
                    this.orientation = PKEnumUtils.OrienTation.LEFT;
                }
            }
        }

        // When both lists are empty, an empty dialog is opened and the side is reset.
        if ((rightThemes == null || rightThemes.size() == 0) && (leftThemes == null || leftThemes.size() == 0) && sign == 0) {
            if (alertDialog == null || !alertDialog.isShowing()) {
                if (context != null) {
                    ListBinder pkEndDialogHelper = dialogFactory;
                    alertDialog = ListBinder.showContributionDialog(
                            context,
                            new ArrayList<PkUserThmeBean>(),
                            new ArrayList<PkUserThmeBean>(),
                            orientation,
                            punishCallback
                    );
                }
            }
            this.orientation = PKEnumUtils.OrienTation.EXCEPTION;
        }

        // Reads the parameter: EXCEPTION marks the automatic requests (PK data, reward updates), which
        // show no dialog; only they start the MVP punish step, with the side chosen above.
        if (orientation == PKEnumUtils.OrienTation.EXCEPTION) startMvpPunish(mvpUid);
    }

    /**
     * Needs at least two results. Each result's total and outcome are copied into the anchor with
     * the same uid (compared as strings). The scores are then re-read from anchors 0 and 1,
     * redrawn, and the result is shown.
     */
    @Override
    public void onPkResult(PKResult data) {
        if (data == null || data.getPkresult() == null || data.getPkresult().size() < 2) return;

        for (PKAnchorInfo anchor : anchors) {
            for (PKAnchorResult result : data.getPkresult()) {
                if (("" + anchor.getUid()).equals("" + result.getUid())) {
                    anchor.setTotalprice(result.getTotalprice());
                    anchor.setResult(result.getResult());
                }
            }
        }

        if (anchors.size() >= 2) {
            ourScore = Integer.valueOf(anchors.get(0).getTotalprice());
            opponentScore = Integer.valueOf(anchors.get(1).getTotalprice());
        }

        updateScores(-2);
        showResult(isValidResult(data), data);
        mvpUid = data.getMvpuid();

        startMvpPunish(data.getMvpuid());
    }

    /**
     * The argument only gates the call: nothing is done when it is empty or "0". The helper gets
     * the mvpUid field together with the current theme lists and side, so their values from the
     * last showRewardDialog carry over.
     */
    private void startMvpPunish(String str) {
        if (!TextUtils.isEmpty(str) && !str.equals("0")) {
            PkResultListener listener = new PkResultListener(this);
            mvpRewardHelper = new PkStateController(leftThemes, rightThemes, orientation, mvpUid, listener);
        }
    }

    /**
     * Shows a PK result, judged by anchor 0's result; with no anchors the result counts as 0 and a
     * toast is shown.
     */
    private void showResult(boolean valid, PKResult data) {
        int result = 0;
        if (anchors.size() > 0) result = anchors.get(0).getResult();
        else if (context != null)
            ToastUtils.showToastWithContext(context, "服务器返回结果数据异常！");

        // An invalid result ends the PK after 3 seconds through MSG_FINISH, or at once when the
        // handler has been released, and sends the end and stop-video broadcasts now.
        if (!valid) {
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_FINISH);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_FINISH, 3000);
            } else {
                hidePkViews();
                endVsAnimation();
                pkListener.setPkRunning(true);
            }
            BroadcastHelper.getInstance().sendBroadcast("end_the_pk");
            stopVideoScreen();
        } else {
            // Nothing is drawn before the PK layout exists.
            if (anchorImage1 == null && anchorImage2 == null) return;

            // A draw (0) shows the draw image on both sides, ends the PK after 10 seconds, and
            // records resultState 0.
            if (result == 0) {
                anchorImage1.setImageResource(R.drawable.pic_pk_draw_new);
                anchorImage2.setImageResource(R.drawable.pic_pk_draw_new);
                ViewUtils.setVisible(anchorImage1);
                ViewUtils.setVisible(anchorImage2);

                if (handler != null) {
                    handler.removeMessages(PkHandler.MSG_FINISH);
                    handler.sendEmptyMessageDelayed(PkHandler.MSG_FINISH, 10000);
                } else {
                    hidePkViews();
                    endVsAnimation();
                    pkListener.setPkRunning(true);
                }
                BroadcastHelper.getInstance().sendBroadcast("end_the_pk");
                stopVideoScreen();
                resultState = 0;
            } else {
                // Result 1 shows the win image on the left, and 2 shows it on the right. Only a
                // right win with a PKResult plays the failure sticker; a call from onPkData with
                // no PKResult stops at the null check, before the images are made visible and
                // before any countdown starts.
                if (result == 1) {
                    if (context != null)
                        VisibilityUtils.setImageResources(context, anchorImage1, anchorImage2, R.drawable.pic_pk_win, R.drawable.pic_pk_fail);
                    resultState = 1;
                } else if (result == 2) {
                    if (context != null)
                        VisibilityUtils.setImageResources(context, anchorImage2, anchorImage1, R.drawable.pic_pk_win, R.drawable.pic_pk_fail);
                    resultState = 2;
                    if (data == null) return;
                    playSticker(data.getFailPunishId());
                }

                VisibilityUtils.setVisibilityPair(anchorImage2, anchorImage1, View.VISIBLE);

                // After a win, the PK time countdown runs if mvpTime is non-zero, and otherwise
                // the highlight countdown runs; the first tick comes after one second.
                if (mvpTime != 0) {
                    if (handler != null) {
                        handler.removeMessages(PkHandler.MSG_PK_TIME);
                        handler.sendEmptyMessageDelayed(PkHandler.MSG_PK_TIME, 1000);
                    }
                } else {
                    if (handler != null) {
                        handler.removeMessages(PkHandler.MSG_HIGHLIGHT_TIME);
                        handler.sendEmptyMessageDelayed(PkHandler.MSG_HIGHLIGHT_TIME, 1000);
                        handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                    }
                }
            }
        }
    }

    /**
     * Sticker id 0 asks the listener to reset the PK view instead of playing anything; other ids
     * are broadcast as "ar_special_effects" with status "1".
     */
    public void playSticker(long id) {
        LogUtil2.debug("pk", "stickerid = " + id);
        if (id == 0) {
            if (pkListener != null) pkListener.resetPkView();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("status", "1");
        bundle.putString("endtime", "0");
        bundle.putString("stickerid", "" + id);
        BroadcastHelper.getInstance().sendBroadcast("ar_special_effects", bundle);
    }

    /**
     * Builds the PK view first if the borders are not bound yet. GRAY leaves the placeholders
     * alone. DEFAULT and MVP reset all three heads to the red icon; MVP also swaps the first rank
     * number for the MVP badge. Up to three themes fill the slots in order, and any more are
     * ignored. ONESELF uses the left slots, and any other team the right slots.
     */
    public void setTeamColors(PKEnumUtils.PKTypeEnum team, PKEnumUtils.ColorTypeEnum type, ArrayList<PkUserThmeBean> themes) {
        if (leftBorder1 == null) ensurePkView();

        if (team == PKEnumUtils.PKTypeEnum.ONESELF) {
            if (type != PKEnumUtils.ColorTypeEnum.GRAY && (type == PKEnumUtils.ColorTypeEnum.DEFAULT || type == PKEnumUtils.ColorTypeEnum.MVP)) {
                setImageRes(leftHead1, R.drawable.icon_game_pk_red);
                setImageRes(leftHead2, R.drawable.icon_game_pk_red);
                setImageRes(leftHead3, R.drawable.icon_game_pk_red);
                if (type == PKEnumUtils.ColorTypeEnum.MVP) {
                    ViewUtils.setInvisible(leftNumber1);
                    ViewUtils.setVisible(mvpLeftView);
                } else {
                    ViewUtils.setVisible(leftNumber1);
                    ViewUtils.setInvisible(mvpLeftView);
                }
            }

            if (themes != null && themes.size() > 0) {
                for (int i = 0; i < themes.size(); i++) {
                    if (i == 0) loadHead(leftHead1, themes.get(i), type);
                    else if (i == 1) loadHead(leftHead2, themes.get(i), type);
                    else if (i == 2) loadHead(leftHead3, themes.get(i), type);
                }
            }
        } else {
            if (type != PKEnumUtils.ColorTypeEnum.GRAY && (type == PKEnumUtils.ColorTypeEnum.DEFAULT || type == PKEnumUtils.ColorTypeEnum.MVP)) {
                setImageRes(rightHead1, R.drawable.icon_game_pk_red);
                setImageRes(rightHead2, R.drawable.icon_game_pk_red);
                setImageRes(rightHead3, R.drawable.icon_game_pk_red);
                if (type == PKEnumUtils.ColorTypeEnum.MVP) {
                    ViewUtils.setInvisible(rightNumber1);
                    ViewUtils.setVisible(mvpRightView);
                } else {
                    ViewUtils.setVisible(rightNumber1);
                    ViewUtils.setInvisible(mvpRightView);
                }
            }

            if (themes != null && themes.size() > 0) {
                for (int i = 0; i < themes.size(); i++) {
                    if (i == 0) loadHead(rightHead1, themes.get(i), type);
                    else if (i == 1) loadHead(rightHead2, themes.get(i), type);
                    else if (i == 2) loadHead(rightHead3, themes.get(i), type);
                }
            }
        }
    }

    /**
     * A contributor named "神秘人" gets the local mystery head icon instead of a loaded image. For
     * GRAY, the grayscale step is applied to whatever bitmap the view holds when the load call
     * returns; HeadLoadListener also gets the type.
     */
    private void loadHead(ImageView imageView, PkUserThmeBean theme, PKEnumUtils.ColorTypeEnum type) {
        if (imageView == null) return;

        if (theme.getNickname().equals("神秘人"))
            imageView.setImageResource(R.drawable.sendgift_mystery_head_icon);
        else {
            ImageLoadUtil.loadUrlWithFallbackListener(
                    context,
                    theme.getHeadimage(),
                    imageView,
                    new HeadLoadListener(this, imageView, type)
            );
            if (type == PKEnumUtils.ColorTypeEnum.GRAY && imageView.getDrawable() instanceof BitmapDrawable) {
                Bitmap mutableColor = AppUtils.toGrayscale(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                imageView.setImageBitmap(mutableColor);
            }
        }
    }

    /**
     * onPkData asks for THREE entries and the MVP cards ask for TEN. The count and side travel
     * with RewardResponseHandler, which routes back into showRewardDialog.
     */
    private void requestMvpUser(PKEnumUtils.UserNumber userNumber, PKEnumUtils.OrienTation orientation) {
        RoomApiHelper.Companion.getInstance().loadMvpPkRewardRank(
                PkController.class,
                pkId,
                userNumber,
                new RewardResponseHandler(this, userNumber, orientation),
                new TimeoutToastFunction(this)
        );
    }

    /**
     * Sends no parameters; the position goes only to ListResponseHandler. The constructor calls
     * this with 0.
     */
    public void requestPkDesList(final int position) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.getWithParams(
                "https://api.example/live/roompk/getPkDesList",
                new NSRequestParams(),
                new ListResponseHandler(this, position)
        );
    }

    /**
     * A contributor picked in the PK end list: their card opens in this room (rid).
     */
    final void handlePunish(String uid, int rid) {
        // Needs an Activity context (after release it is null and fails the instanceof test), a
        // non-empty uid and room info. Long.parseLong throws on a non-numeric uid.
        if (!(context instanceof Activity) || TextUtils.isEmpty(uid) || roomInfo == null) {
            return;
        }
        // The room view is passed only when the listener is also a LiveRoomView, and null
        // otherwise.
        LiveRoomView roomView = pkListener instanceof LiveRoomView ? (LiveRoomView) pkListener : null;
        UserCardManager.getInstance().showUserCard((Activity) context, roomView, new UserBean(roomInfo, Long.parseLong(uid)));
    }

    /**
     * Posts the current pkId with the chosen description; the dialog goes to SelectResponseHandler
     * with the response.
     */
    public void submitPunish(String key, AlertDialog dialog) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("pkid", pkId);
        params.put("des", key);
        client.postParams("https://api.example/live/roompk/setMvpPkPunish", params, new SelectResponseHandler(this, dialog));
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("action_gift_up");
        filter.addAction("action_gift_down");
    }

    @Override
    public void resetPkView() {
        if (pkListener != null) pkListener.showAnchorView(null);

        hidePkViews();
    }

    /**
     * Clears context first, so dialog and card paths that check it stop working. All queued ticks
     * and timeouts are removed before the handler is detached, so no countdown runs after this.
     * Only RoomApiHelper calls are tagged with PkController.class; the NSAsyncHttpClient calls
     * carry no such tag.
     */
    @Override
    public void release() {
        if (context != null) context = null;
        if (headerView != null) headerView = null;
        onRegistered();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.detach();
            handler = null;
        }

        if (pkView != null) {
            pkView = null;
        }

        if (pkListener != null) pkListener = null;
        if (rankImage != null) rankImage = null;
        if (containerLayout != null) containerLayout = null;
        if (attentionView != null) {
            attentionView = null;
        }

        if (pkRootView != null) pkRootView = null;

        if (leftBorder1 != null) leftBorder1 = null;
        if (leftBorder2 != null) leftBorder2 = null;
        if (leftBorder3 != null) leftBorder3 = null;

        if (rightBorder1 != null) rightBorder1 = null;
        if (rightBorder2 != null) rightBorder2 = null;
        if (rightBorder3 != null) rightBorder3 = null;

        if (leftHead1 != null) leftHead1 = null;
        if (leftHead2 != null) leftHead2 = null;
        if (leftHead3 != null) leftHead3 = null;

        if (rankAnimator != null) {
            rankAnimator.release();
            rankAnimator = null;
        }

        if (tipsLayout != null) tipsLayout = null;
        RoomApiHelper.Companion.getInstance().cancelCalls(PkController.class);
    }

    @Override
    public boolean shouldRegister() {
        return true;
    }

    @Override
    public void sendToHandler(Message msg) {
        if (handler != null) handler.sendMessage(msg);
    }

    /**
     * Runs the controller's timers and state changes on the looper it was created on. The soft
     * reference can be cleared by the garbage collector under memory pressure, and detach clears
     * it by hand; either way, later messages are ignored.
     */
    public static class PkHandler extends Handler {
        static final int MSG_PK_DATA = 1, MSG_CLEAR = 2, MSG_REMAIN_TIME = 3, MSG_HIGHLIGHT_TIME = 6, MSG_PK_TIME = 4, MSG_FINISH = 7;

        private SoftReference<PkController> controllerRef;

        PkHandler(PkController controller) {
            this.controllerRef = new SoftReference<>(controller);
        }

        public void detach() {
            if (controllerRef != null) {
                controllerRef = null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (controllerRef == null || controllerRef.get() == null) return;
            switch (msg.what) {
                case MSG_PK_DATA:
                    // MSG_PK_DATA expects a PKData in obj. is_pk 0 tears the PK down, any other
                    // value goes to onPkData, and a null obj is ignored.
                    if (msg.obj != null && (((PKData) msg.obj)).is_pk != 0)
                        controllerRef.get().onPkData((PKData) msg.obj);
                    else if (msg.obj != null && ((PKData) msg.obj).is_pk == 0) {
                        controllerRef.get().hidePkViews();
                        controllerRef.get().endVsAnimation();
                        controllerRef.get().pkListener.setPkRunning(true);
                    }
                    break;
                case MSG_CLEAR:
                    controllerRef.get().clearAnchors();
                    break;
                case MSG_REMAIN_TIME:
                    controllerRef.get().tickRemainTime();
                    break;
                case MSG_HIGHLIGHT_TIME:
                    controllerRef.get().tickHighlightTime();
                    break;
                case MSG_PK_TIME:
                    controllerRef.get().tickPkTime();
                    break;
                // Posted with a delay by showResult, so the result stays visible for 3 seconds
                // (invalid) or 10 seconds (draw) before the views are hidden.
                case MSG_FINISH:
                    controllerRef.get().hidePkViews();
                    controllerRef.get().endVsAnimation();
                    controllerRef.get().pkListener.setPkRunning(true);
                    break;
            }
        }
    }

    /**
     * Receives the description chosen in the contribution dialog; showRewardDialog creates a
     * RoomIdCallback for it on first use.
     */
    public interface PunishCallback {
        void onPunish(String des);
    }
}
