/*
 * Setup sheet for a team battle round with two modes chosen by setParameter. Status 0 or 3 is the
 * start mode: the duration defaults to 30 minutes, the time and game-type pickers are shown, and
 * the next button passes the minutes and the selected game text to the content-type callback. Any
 * other status is the running mode: the remaining time and current topic are shown, the add-time
 * link reports type 1, and the next button ends the round with type 2.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.popwindow.MbLiveTimePopWindow;
import com.ixvavel.sixninexiu.view.popwindow.PkSelectPopWindow;

/**
 * 时间选择框
 */
public class TeamPkStateDialog extends BaseDialog implements View.OnClickListener {
    TextView mTvTime;
    TextView selectContentTv; //游戏类型选择
    private ImageView mTvArrow;
    private TextView mTvAddTime;
    private ImageView contentArrowIv;
    private TextView mTvNext;
    private TextView mTvContent; // 话题
    private Context mContext;
    private String rid;

    private int mShowType; //进入该弹窗类型
    /**
     * Remaining time, shown through DialogUtils.formatTime; a value of 0 or less blocks the
     * add-time action.
     */
    private int mCurrentTime; //当前时间
    private String mContent; //当前话题
    /**
     * Duration in minutes sent when starting. It is reset to 30 each time start mode is applied,
     * and it is package-visible, so other classes in this package can change it.
     */
    int mTime; //设置持续时间

    private TeamPkStateDialog(@NonNull Context context, String rid) {
        super(context);
        mContext = context;
        this.rid = rid;
    }

    public static TeamPkStateDialog create(Context context, String rid) {
        return new TeamPkStateDialog(context, rid);
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_team_pk_state;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    /**
     * The game type is read from the selector's current text, not from mContent.
     */
    private String getContent() {
        return selectContentTv.getText().toString();
    }

    private void setDatas() {
        // If called before the views are bound, the values stay only in the fields and nothing is
        // shown until setParameter runs again.
        if(selectContentTv == null){
            return;
        }
        switch (mShowType) {
            case 0:
            case 3:
                mTvNext.setText("开启游戏");
                mTime = 30;
                mTvTime.setText("30分钟");
                // Clears any topic left from an earlier round before starting a new one.
                mTvContent.setText("");
                mTvArrow.setVisibility(View.VISIBLE);
                mTvAddTime.setVisibility(View.GONE);
                ViewFitterUtilKt.setVisibleOrGone(selectContentTv, true);
                ViewFitterUtilKt.setVisibleOrGone(contentArrowIv, true);
                mTvContent.setVisibility(View.GONE);
                break;
            default:
                mTvNext.setText("结束本轮");
                // A null or empty topic keeps whatever text the view already shows.
                if (!TextUtils.isEmpty(mContent)) {
                    mTvContent.setText(mContent);
                }
                mTvTime.setText(DialogUtils.formatTime(mCurrentTime));
                mTvArrow.setVisibility(View.GONE);
                mTvAddTime.setVisibility(View.VISIBLE);
                ViewFitterUtilKt.setVisibleOrGone(selectContentTv, false);
                ViewFitterUtilKt.setVisibleOrGone(contentArrowIv, false);
                mTvContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * For the UI to change, call this after the views are bound; status 0 or 3 selects start mode
     * and anything else selects running mode.
     */
    public void setParameter(int status, int currentTime, String content) {
        mShowType = status;
        mCurrentTime = currentTime;
        mContent = content;
        setDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvTime.setOnClickListener(this);
        mTvArrow.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvAddTime.setOnClickListener(this);
        selectContentTv.setOnClickListener(this);
        contentArrowIv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTime = findViewById(R.id.tv_time);
        mTvArrow = findViewById(R.id.tv_arrow);
        mTvAddTime = findViewById(R.id.tv_add_time);
        selectContentTv = findViewById(R.id.tv_content_select);
        contentArrowIv = findViewById(R.id.iv_content_arrow);
        mTvContent = findViewById(com.ixvavel.xjj.R.id.tv_content);
        mTvNext = findViewById(R.id.tv_next);
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_time:
            case R.id.tv_arrow:
                showPopWindow();
                break;
            case R.id.tv_add_time:
                // With no time left, the tap is ignored and no callback fires.
                if (mCurrentTime <= 0) {
                    return;
                }
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.tv_content_select:
            case R.id.iv_content_arrow:
                showPlayPopWindow();
                break;
            case R.id.tv_next:
                if (mShowType == 0 || mShowType == 3) {
                    // Starting needs a game selection; without one, a "please enter a topic" toast
                    // appears and the dialog stays open.
                    if (TextUtils.isEmpty(getContent())) {
                        ToastUtil2.showToast("请输入话题");
                        return;
                    }
                    // Closes first, then passes the duration in minutes and the game text to the
                    // callback.
                    this.dismiss();
                    if (onContentTypeClickCallback != null) {
                        onContentTypeClickCallback.onContentTypeClick(mTime, getContent());
                    }
                    // Returns here, so the end-round branch below cannot also run.
                    return;
                } else {
                    this.dismiss();
                    if (onClickCallback != null) {
                        onClickCallback.onClickType(2);
                    }
                }
                break;
            default:
                break;
        }


    }

    public void setStopTime(int time) {
        mCurrentTime = time;
        // A zero or negative time is stored, but the displayed text is left as it was; the text is
        // also left alone before the views are bound.
        if (mCurrentTime > 0 && mTvTime != null) {
            mTvTime.setText(DialogUtils.formatTime(mCurrentTime));
        }
    }

    private void showPopWindow() {
        // Failures while building or showing the picker are printed and swallowed, so the dialog
        // stays usable.
        try {
            MbLiveTimePopWindow.create(mContext)
                    .setAnchorView(mTvTime)
                    .setOnSelectListener(new TeamPkTimeSelectListener(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPlayPopWindow() {
        try {
            // The game-type picker is created for this dialog's room id and anchored to the
            // selector text.
            PkSelectPopWindow.create(mContext, rid, 2)
                    .setAnchorView(selectContentTv)
                    .setOnSelectListener(new TeamPkStateContentClickListener(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
