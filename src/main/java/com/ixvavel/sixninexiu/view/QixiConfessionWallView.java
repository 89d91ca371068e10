/*
 * Shows a confession-wall card in a live room. setRoomInfo stores the room and requests the wall
 * data for its room id through a ConfessionWallCallback. setWallBean draws a
 * QiXiConfessionWallBean as a user head and name on the left and an anchor head and name on the
 * right, shows or hides the card by status, and may start a per-second countdown. openButton
 * slides the card in or out horizontally, tapping a head opens a user card or the anchor's page,
 * and dragging moves the whole view vertically.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.QiXiConfessionWallBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

import org.reactivestreams.Subscription;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QixiConfessionWallView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private Activity activity;
    private RoomInfo roomInfo;
    private LiveRoomView listener;
    private String roomId;

    ImageView leftHead;
    TextView leftName;
    ImageView rightHead;
    TextView rightName;
    private ImageView openButton;

    private View moveContainer;

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;

    private int slideDistance;

    boolean isHidden;
    private int marginOffset;
    private int touchSlop;
    private int screenHeight;
    private float downRawY;
    /**
     * This is the previous accepted event's raw Y; each move step dy is measured from it.
     */
    int lastRawY;

    QiXiConfessionWallBean wallBean;
    /**
     * This holds the countdown subscription, which is cancelled before a new countdown starts and
     * by cancelCountdown.
     */
    Subscription countdownTimer;

    public QixiConfessionWallView(Context context) {
        this(context, null);
    }

    public QixiConfessionWallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QixiConfessionWallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setListeners();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_qixi_confession_wall, this);
        leftHead = findViewById(R.id.voice_iv_lefthead);
        leftName = findViewById(R.id.voice_tv_leftname);
        rightHead = findViewById(R.id.voice_iv_righthead);
        rightName = findViewById(R.id.voice_tv_rightname);
        openButton = findViewById(R.id.voice_iv_open);
        moveContainer = findViewById(R.id.moveContainer);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // touchSlop separates a tap from a drag in onTouch.
        touchSlop = configuration.getScaledTouchSlop();

        screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        // The card slides by a full screen width along the X axis.
        slideDistance = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    /**
     * 请求告白墙数据
     */
    private void requestWallData() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        SixNineClient.getInstance().getAsync("https://www.liveshow.example/activity/activity_2021SeventhFestival/getLoveWall", params, new ConfessionWallCallback(this));
    }

    private void setListeners() {
        leftHead.setOnClickListener(this);
        rightHead.setOnClickListener(this);
        openButton.setOnClickListener(this);

        // openButton gets both listeners. onTouch returns true for the events it handles, so the
        // button's tap reaches onClick through the performClick in onTouch.
        moveContainer.setOnTouchListener(this);
        openButton.setOnTouchListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asking the parent not to intercept keeps a vertical drag on the card from being taken by
        // a scrolling ancestor.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.voice_iv_open) {
            toggleWall();
        } else if (v.getId() == R.id.voice_iv_lefthead) {
            if (wallBean == null) {
                return;
            }
            if (AppGlobals.currentUser == null) {
                return;
            }
            // Status "3" or an empty nickname, which setWallBean shows as a placeholder name,
            // makes the head tap do nothing.
            if (TextUtils.equals(wallBean.getStatus(), "3")) {
                return;
            }
            if (TextUtils.isEmpty(wallBean.getUser_nickname())) {
                return;
            }
            UserBase userBase = new UserBase();
            userBase.setUid(Long.parseLong(wallBean.getUser_uid()));
            userBase.setNickname(wallBean.getUser_nickname());
            // The last UserBean argument is 8 when the current user's identity is "3". Otherwise
            // it is 2 when getManagerLevel is above 0, and 3 if not.
            if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
                UserCardManager.getInstance().showUserCard(activity, listener, new UserBean(null, userBase, roomInfo, roomInfo.getRoomType(), 5, 8));
            } else {
                UserCardManager.getInstance().showUserCard(activity, listener, new UserBean(null, userBase, roomInfo, roomInfo.getRoomType(), 5,
                        AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
            }
        } else if (v.getId() == R.id.voice_iv_righthead) {
            if (wallBean == null) {
                return;
            }
            if (TextUtils.equals(wallBean.getStatus(), "3")) {
                return;
            }
            if (TextUtils.isEmpty(wallBean.getAnchor_nickname())) {
                return;
            }
            // 当前直播间的主播，不再跳转
            if (TextUtils.equals(wallBean.getRid(), String.valueOf(roomInfo.getRid()))) {
                return;
            }
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(wallBean.getRid());
            anchorInfo.setNickname(wallBean.getAnchor_nickname());
            AppUtils.openAnchorDetail(activity, anchorInfo);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A vertical move shorter than touchSlop counts as a tap and clicks openButton,
                // which toggles the wall. This holds whether the touch started on the button or on
                // moveContainer.
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    openButton.performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false at either screen edge skips the lastRawY update, so the next
                // move is measured from the last accepted position.
                if (event.getRawY() < lastRawY && event.getRawY() - marginOffset < event.getY()) {
                    return false;
                }
                if (event.getRawY() > lastRawY && event.getRawY() + getHeight() - event.getY() + marginOffset > screenHeight) {
                    return false;
                }
                // Bounds are built the same way as the drag bounds in QixiBloodArticleView, using
                // marginOffset and the truncated dimension. With screen 2400, container top 1800,
                // height 400, translation 0, offset 0 and dimension 120, max = 2400-1800-400-120 =
                // 80 and min = -1800+120 = -1680.
                float max = screenHeight - event.getRawY() - getHeight() + event.getY() + getTranslationY() - marginOffset - (int) AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
                //屏幕顶部向下的布局
                float min = event.getY() - event.getRawY() + getTranslationY() + marginOffset + (int) AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
                // dy is the movement since the last event, and the new translation is clamped into
                // the range from min to max.
                int dy = y - lastRawY;
                if (getTranslationY() + dy > max) {
                    setTranslationY(max);
                } else if (getTranslationY() + dy < min) {
                    setTranslationY(min);
                } else {
                    setTranslationY(getTranslationY() + dy);
                }
                break;
        }
        lastRawY = y;
        return true;
    }

    /**
     * toggleWall builds this animator only the first time, and later calls restart the same
     * instance.
     */
    private void slideIn() {
        // The container starts a screen width to the left and ends at its laid-out position after
        // 500 ms.
        slideInAnimator = ObjectAnimator.ofFloat(moveContainer, View.TRANSLATION_X, -slideDistance, 0);
        slideInAnimator.setDuration(500);
        slideInAnimator.addListener(new QixiConfessionAnimatorListener(this));
        slideInAnimator.start();
    }

    private void slideOut() {
        slideOutAnimator = ObjectAnimator.ofFloat(moveContainer, View.TRANSLATION_X, 0, -slideDistance);
        slideOutAnimator.setDuration(500);
        slideOutAnimator.addListener(new WallSlideOutListener(this));
        slideOutAnimator.start();
    }

    /**
     * toggleWall first makes the container visible. When isHidden is false it slides in and sets
     * the close arrow; when true it slides out and sets the open arrow. A call is ignored while
     * the opposite animation runs, and a running same-direction animation is not restarted.
     * isHidden is not written here.
     */
    final void toggleWall() {
        ViewUtils.setVisible(moveContainer);
        if (!isHidden) {
            if (slideOutAnimator != null && slideOutAnimator.isRunning()) {
                return;
            }
            if (slideInAnimator == null) {
                slideIn();
            } else if (!slideInAnimator.isRunning()) {
                slideInAnimator.start();
            }
            openButton.setImageResource(R.drawable.voice_loveday_closearrow);
        } else {
            if (slideInAnimator != null && slideInAnimator.isRunning()) {
                return;
            }
            if (slideOutAnimator == null) {
                slideOut();
            } else if (!slideOutAnimator.isRunning()) {
                slideOutAnimator.start();
            }
            openButton.setImageResource(R.drawable.voice_loveday_openarrow);
        }
    }

    public void setRoomInfo(Activity activity, RoomInfo roomInfo, LiveRoomView listener) {
        this.activity = activity;
        // The room id is kept as a decimal string for the request and for the rid comparison in
        // onClick.
        roomId = roomInfo.getRid() + "";
        this.listener = listener;
        this.roomInfo = roomInfo;
        requestWallData();
    }

    public void setWallBean(QiXiConfessionWallBean wallBean) {
        if (getContext() == null) {
            return;
        }
        this.wallBean = wallBean;
        // A null bean hides the button and card and resets both sides to the placeholder name and
        // head. The countdown is left as it is.
        if (wallBean == null) {
            ViewUtils.setGone(openButton);
            ViewUtils.setGone(moveContainer);

            leftName.setText("虚位以待");
            rightName.setText("虚位以待");

            rightHead.setImageResource(R.drawable.voice_loveday_nobody);
            leftHead.setImageResource(R.drawable.voice_loveday_nobody);
            return;
        }
        // Without room info nothing more is drawn, since the room-type checks below need it.
        if (roomInfo == null) {
            return;
        }
        // A bean whose room_type or type is 1 is ignored in room type 19, and one with 2 is
        // ignored in any other room type. wallBean is already stored by then, so head taps use the
        // new bean while the display keeps its old content.
        if ((wallBean.getRoom_type() == 1 || wallBean.getType() == 1) && roomInfo.getRoomType() == 19) {
            return;
        }
        if ((wallBean.getRoom_type() == 2 || wallBean.getType() == 2) && roomInfo.getRoomType() != 19) {
            return;
        }
        // Status "0" or "2" hides the button and card. Status "1" shows the card and slides it in
        // unless isHidden. Status "3" hides only the card. Any other status leaves visibility
        // unchanged.
        if (TextUtils.equals(wallBean.getStatus(), "0") || TextUtils.equals(wallBean.getStatus(), "2")) {
            ViewUtils.setGone(openButton);
            ViewUtils.setGone(moveContainer);
        } else if (TextUtils.equals(wallBean.getStatus(), "1")) {
            ViewUtils.setVisible(moveContainer);
            if (!isHidden) {
                toggleWall();
            }
        } else if (TextUtils.equals(wallBean.getStatus(), "3")) {
            ViewUtils.setGone(moveContainer);
        }
        ImageLoader.loadUrlWithPlaceholderAndError(getContext(), wallBean.getAnchor_headimage(), rightHead, R.drawable.voice_loveday_nobody);
        // The nickname "神秘人" gets a fixed local head image instead of the bean's URL.
        if (TextUtils.equals(wallBean.getUser_nickname(), "神秘人")) {
            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.sendgift_mystery_head_icon, 0, leftHead);
        } else {
            ImageLoader.loadUrlWithPlaceholderAndError(getContext(), wallBean.getUser_headimage(), leftHead, R.drawable.voice_loveday_nobody);
        }
        if (TextUtils.isEmpty(wallBean.getUser_nickname())) {
            leftName.setText("虚位以待");
        } else {
            leftName.setText(wallBean.getUser_nickname());
        }
        if (TextUtils.isEmpty(wallBean.getAnchor_nickname())) {
            rightName.setText("虚位以待");
        } else {
            rightName.setText(wallBean.getAnchor_nickname());
        }
        // The countdown starts only for a positive getOver_second. Any exception while reading it
        // or starting the countdown is ignored, and the texts and images set above remain.
        try {
            int overSeconds = wallBean.getOver_second();
            if (overSeconds > 0) {
                startCountdown(overSeconds);
            }
        } catch (Exception e) {
        }
    }

    public void cancelCountdown() {
        // The field is set to null after cancelling, so a second call does nothing more.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * The countdown emits 1 through seconds, the first value immediately and then one per second,
     * and each value is delivered on the main thread to a CountdownSubscriber. For 3 seconds the
     * values are 1, 2 and 3, emitted at 0, 1 and 2 seconds.
     */
    private void startCountdown(long seconds) {
        // Any previous countdown held in countdownTimer is cancelled before a new one starts.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // 每秒发射一次，共发射 seconds 次，在主线程回调
        Flowable.intervalRange(1L, seconds, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownSubscriber(this));
    }
}
