/*
 * Shows an anchor event health bar in a live room. setParams stores the room, hides the view and
 * requests the anchor's event data for that room id with a QixiBloodArticleCallback. updateBlood,
 * when given data, shows the view and fills in the counter text and progress bar. Dragging the
 * inner moveContainer moves this whole view by translationY. The movement is clamped to bounds
 * built from the screen height, a margin and the video top-margin dimension.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.QiXiBloodArticleBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

public class QixiBloodArticleView extends LinearLayout implements View.OnTouchListener {

    private Activity activity;
    private LiveRoomView listener;
    private String roomId;

    private ProgressBar progressBar;
    private TextView numberText;

    private View moveContainer;

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;

    private int topLimit;
    private int bottomLimit;
    private int margin;

    private boolean isHidden;
    private int touchSlop;
    private int screenHeight;
    private float downRawY;

    public QixiBloodArticleView(Context context) {
        this(context, null);
    }

    public QixiBloodArticleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QixiBloodArticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_qixi_blood_article, this);
        moveContainer = findViewById(R.id.moveContainer);
        progressBar = findViewById(R.id.progress_blood_article_pro);
        numberText = findViewById(R.id.tv_blood_article_number);

        // The screen height bounds the downward drag in onTouch.
        screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();

        // Touches arrive from moveContainer, but onTouch sets the translation of this whole
        // layout, so dragging the container moves its parent view.
        moveContainer.setOnTouchListener(this);
    }

    /**
     * 请求主播活动血条数据
     */
    private void requestBloodData() {
        // The view is hidden while the request is pending, and updateBlood shows it again when
        // given data.
        ViewUtils.setGone(this);
        // initView runs again only if the child lookups came back null.
        if (progressBar == null || numberText == null) {
            initView();
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid",roomId);
        SixNineClient.getInstance().getAsync("https://www.liveshow.example/activity/activity_2021SeventhFestival/getAnchorActInfo", params, new QixiBloodArticleCallback(this));
    }

    /**
     * 设置参数
     */
    public void setParams(Activity activity, String roomId, LiveRoomView listener) {
        this.activity = activity;
        this.roomId = roomId;
        this.listener = listener;

        requestBloodData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asking the parent not to intercept on every event keeps a vertical drag from being taken
        // over by a scrolling ancestor.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * lastRawY holds the previous accepted event's raw Y, so each move step is measured from the
     * last one.
     */
    int lastRawY;
    int offsetY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    // 点击时不做处理
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // rawY minus the touch's y inside moveContainer gives the container's top on
                // screen. An upward move stops once that top is within margin of the screen top. A
                // downward move stops once the bottom plus margin would pass the screen height.
                // These early returns skip the lastRawY update.
                if (event.getRawY() < lastRawY && event.getRawY() - margin < event.getY()) {
                    return false;
                }
                if (event.getRawY() > lastRawY && event.getRawY() + getHeight() - event.getY() + margin > screenHeight) {
                    return false;
                }
                // max is the translation at which the view's bottom sits the margin plus the
                // video-top dimension above the screen bottom, and min is the translation at which
                // its top sits that far below the screen top. With screen 2000, container top
                // 1500, height 300, translation 0, margin 0 and dimension 100, max =
                // 2000-1500-300-100 = 100 and min = -1500+100 = -1400.
                float max = screenHeight - event.getRawY() - getHeight() + event.getY() + getTranslationY() - margin - (int) AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
                //屏幕顶部向下的布局
                float min = event.getY() - event.getRawY() + getTranslationY() + margin + (int) AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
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
        // This runs for down and up events as well, so the first move of a gesture is measured
        // from the down point.
        lastRawY = y;
        return true;
    }

    public void updateBlood(QiXiBloodArticleBean qiXiBloodArticleBean) {
        if (progressBar == null || numberText == null) {
            initView();
        }
        if (getContext() == null) {
            return;
        }
        // With no data the method returns before the view is made visible.
        if (qiXiBloodArticleBean == null) {
            return;
        }

        ViewUtils.setVisible(this);

        // The remaining count is getKingMontherTotalLive() minus getKingMotherLive(), floored at
        // 0. A total of 500 and a part of 120 show as 380/500.
        long mezzoddyLive = qiXiBloodArticleBean.getKingMontherTotalLive() - qiXiBloodArticleBean.getKingMotherLive();
        if (mezzoddyLive < 0) {
            mezzoddyLive = 0;
        }
        numberText.setText(mezzoddyLive + "/" + qiXiBloodArticleBean.getKingMontherTotalLive());
        // The percentage is 100 minus the truncated share of getKingMotherLive in the total, and 0
        // when the total is 0. For 120 of 500 the share is 24, giving 76. Any result from 1 to 15
        // is raised to 16.
        int kingMotherLivePercentage = qiXiBloodArticleBean.getKingMontherTotalLive() == 0 ? 0
                : 100 - (int) (qiXiBloodArticleBean.getKingMotherLive() * 1.0 / qiXiBloodArticleBean.getKingMontherTotalLive() * 100);
        if (kingMotherLivePercentage < 16 && kingMotherLivePercentage > 0) {
            kingMotherLivePercentage = 16;
        }
        progressBar.setProgress(kingMotherLivePercentage);
    }

}
