/*
 * Construction inflates the panel into scoreView and then calls refresh, so the views exist before
 * any score can bind. refresh passes a ScoreDataListener to the score request, and updateScore
 * passes pushed beans to bindDataInternal, which shows the score, sets countDown and either
 * schedules message 1 or folds the picker. tickCountDown lowers countDown and reschedules until it
 * reaches zero, then folds the picker. reset closes a round early, and release removes every
 * pending message and drops the context and fragment.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ScoreNumberAdapter;
import com.ixvavel.sixninexiu.bean.MbLiveScoreDataBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;

/**
 * Score panel of the voice room (room type 8): shows the anchor's score and, while a round is
 * open, lets the audience pick a score from 1 to 10 and send it. Message 1 on handler ticks the
 * round's countdown once a second.
 */
public class MbLiveScorePanel {
    Context context;
    private LiveRoomChatFragment fragment;
    private RelativeLayout scoreView;
    private int liveRoomType;
    /**
     * The score button; selected while a round is open.
     */
    View scoreLayout;
    /**
     * The 1-10 picker, INVISIBLE while folded.
     */
    View scoreNumLayout;
    ScoreNumberAdapter scoreAdapter;
    private TextView scoreText;
    private TextView timeText;
    /**
     * Seconds left in the open round. bindDataInternal takes it from the bean only when the bean's
     * status is 1, and 0 means no round is open.
     */
    int countDown;
    /**
     * 0 scored, 1 violation, 2 daily cap reached.
     */
    int userSetStatus;
    private Handler handler = new MessageHandler(this);

    public MbLiveScorePanel(Context context, LiveRoomChatFragment fragment, RelativeLayout scoreView, int liveRoomType) {
        this.context = context;
        this.fragment = fragment;
        this.scoreView = scoreView;
        this.liveRoomType = liveRoomType;
        // initView runs first so that the views are set before data binds. If context or scoreView
        // is null, initView returns early, scoreLayout stays null, and bindDataInternal then
        // ignores every bean.
        initView();
        refresh();
    }

    private void initView() {
        if (context == null || scoreView == null) {
            return;
        }
        View root = LayoutInflater.from(context).inflate(R.layout.layout_mblive_score, scoreView, true);
        scoreLayout = root.findViewById(R.id.ll_live_score);
        scoreText = root.findViewById(R.id.tv_live_score);
        timeText = root.findViewById(R.id.tv_live_score_time);
        scoreNumLayout = root.findViewById(R.id.ll_score_num);
        RecyclerView recyclerView = root.findViewById(R.id.rv_score_num);
        scoreAdapter = new ScoreNumberAdapter();
        scoreAdapter.loadScores();
        // Tapping a number only marks it as selected in the adapter; nothing is sent from this
        // listener.
        scoreAdapter.setItemClickListener((v, position) -> scoreAdapter.setSelectedPosition(position));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(scoreAdapter);
        // The picker starts folded, and INVISIBLE is the state playZoomAnimation treats as already
        // folded.
        scoreNumLayout.setVisibility(View.INVISIBLE);
        scoreLayout.setOnClickListener(new ScoreClickListener(this));
        scoreNumLayout.setOnClickListener(new DebouncedClickListener(this));
    }

    private RoomInfo getRoomInfo() {
        return fragment == null ? null : fragment.getRoomInfo();
    }

    /**
     * Reloads the score from the server.
     */
    public void refresh() {
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        ZalvoTiaRequestApi.getInstance().getVoiceRoomScoreDate(roomInfo.getRid(), new ScoreDataListener(this));
    }

    /**
     * Score pushed by socket message 219.
     */
    public void updateScore(MbLiveScoreDataBean bean) {
        bindDataInternal(bean, false);
    }

    /**
     * A null bean from the request hides the panel; a null pushed bean is ignored.
     */
    void bindDataInternal(MbLiveScoreDataBean bean, boolean fromRequest) {
        // Returns quietly when initView returned early and left the views unset.
        if (scoreView == null || scoreLayout == null) {
            return;
        }
        if (bean == null) {
            if (fromRequest) {
                scoreView.setVisibility(View.GONE);
            }
            return;
        }
        scoreView.setVisibility(View.VISIBLE);
        // An empty score string keeps the score that is already shown.
        if (!TextUtils.isEmpty(bean.getScore())) {
            scoreText.setText(bean.getScore());
        }
        // A round counts only when status is 1. For example, status 1 with countDown 15 shows
        // "15s" and selects the button, while any other status gives 0.
        countDown = bean.getStatus() == 1 ? bean.getCountDown() : 0;
        scoreLayout.setSelected(countDown > 0);
        // The pending tick is removed before a new one is queued, so a bind that arrives during a
        // round, such as a push, leaves only one countdown loop running.
        handler.removeMessages(1);
        updateTimeText();
        if (countDown > 0) {
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            // With no open round the picker folds, which does nothing if it is already folded.
            playZoomAnimation();
        }
    }

    final void tickCountDown() {
        // Each tick takes off one second. With countDown at 2, the first tick shows "1s" and
        // reschedules; the second reaches 0, hides the time text, deselects the button and folds
        // the picker.
        countDown--;
        updateTimeText();
        if (countDown > 0) {
            // Clearing before sending keeps a single pending tick even if a bind queued one in the
            // meantime.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            scoreLayout.setSelected(false);
            playZoomAnimation();
        }
    }

    private void updateTimeText() {
        if (timeText == null) {
            return;
        }
        if (countDown > 0) {
            timeText.setText(countDown + "s");
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    /**
     * The anchor's stage ended: the round closes and the picker folds.
     */
    public void reset() {
        handler.removeMessages(1);
        countDown = 0;
        userSetStatus = 0;
        updateTimeText();
        if (scoreLayout != null) {
            scoreLayout.setSelected(false);
        }
        if (scoreAdapter != null) {
            // -1 clears the adapter's selection, so no number stays picked for the next round.
            scoreAdapter.setSelectedPosition(-1);
        }
        if (scoreNumLayout != null) {
            // On reset the picker is hidden directly, without the zoom animation.
            scoreNumLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the picked score (1-10) to the anchor.
     */
    final void requestMicAction(int score) {
        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // A request is sent only while room info is available; ResultCallback receives this panel
        // for the reply.
        ZalvoTiaRequestApi.getInstance().userScoreToAnchor(roomInfo.getRid(), (int) roomInfo.getArtistuid(), score, new ResultCallback(this));
    }

    /**
     * Unfolds the picker.
     */
    final void playStretchAnimation() {
        if (context == null || scoreNumLayout == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_stretch);
        animation.setAnimationListener(new AnimationStartListener(this));
        scoreNumLayout.startAnimation(animation);
    }

    /**
     * Folds the picker; nothing to do while it is already folded.
     */
    final void playZoomAnimation() {
        // Requiring VISIBLE lets bindDataInternal and tickCountDown call this whenever a round
        // ends: a picker that is already folded (INVISIBLE) is not animated again.
        if (context == null || scoreNumLayout == null || scoreNumLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_zoom);
        animation.setAnimationListener(new HideOnAnimationEndListener(this));
        scoreNumLayout.startAnimation(animation);
    }

    public void release() {
        if (handler != null) {
            // Passing null removes every callback and message, so no queued countdown message
            // stays pending after release.
            handler.removeCallbacksAndMessages(null);
        }
        // With context null, playStretchAnimation and playZoomAnimation return early. With
        // fragment null, getRoomInfo returns null, so refresh and requestMicAction send no further
        // requests.
        context = null;
        fragment = null;
    }
}
