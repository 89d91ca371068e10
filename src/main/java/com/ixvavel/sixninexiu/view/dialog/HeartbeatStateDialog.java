/*
 * Full-width bottom dialog showing three heartbeat stages as a step indicator, with the current
 * stage passed in as mShowType. initDatas lights steps up to that stage, sets the connector
 * colours and the next-button label. initView must have bound the views before that. Both
 * clickable items dismiss the dialog first and then report a fixed action code through the base
 * dialog's onClickCallback. That code does not depend on the stage, so the caller must track the
 * stage itself.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

public class HeartbeatStateDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    // 1聊天,2选人,3结果
    private int mShowType = 1;

    private TextView mIvDescription;
    private TextView mTvChat;
    private ImageView mIvChat;
    private TextView mTvHeart;
    private ImageView mIvHeart;
    private TextView mTvResult;
    private ImageView mIvResult;
    private View mViewOne;
    private View mViewTwo;
    private TextView mTvNext;

    private HeartbeatStateDialog(@NonNull Context context, int showType) {
        super(context);
        mContext = context;
        // Overrides the default of 1, and any value is accepted.
        mShowType = showType;
    }

    public static HeartbeatStateDialog create(Context context, int showType) {
        return new HeartbeatStateDialog(context, showType);
    }

    @Override
    protected float setDialogWith() {
        return 1f;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_heartbeat_state;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Reached steps are selected and use #ffffff text. Pending steps use #FFC1C9. A connector
        // turns #ffffff once the step after it is reached and otherwise stays #FFAEC3. Type 2
        // reaches two steps, so only the first connector lights up.
        if (mShowType == 2) {
            mTvNext.setText("下一阶段");
            mIvChat.setSelected(true);
            mIvHeart.setSelected(true);
            mIvResult.setSelected(false);
            mTvChat.setTextColor(Color.parseColor("#ffffff"));
            mTvHeart.setTextColor(Color.parseColor("#ffffff"));
            mTvResult.setTextColor(Color.parseColor("#FFC1C9"));
            mViewOne.setBackgroundColor(Color.parseColor("#ffffff"));
            mViewTwo.setBackgroundColor(Color.parseColor("#FFAEC3"));
        } else if (mShowType == 3) {
            // Type 3 reaches all three steps and changes the label to start another round.
            mTvNext.setText("开启下一轮");
            mIvChat.setSelected(true);
            mIvHeart.setSelected(true);
            mIvResult.setSelected(true);
            mTvChat.setTextColor(Color.parseColor("#ffffff"));
            mTvHeart.setTextColor(Color.parseColor("#ffffff"));
            mTvResult.setTextColor(Color.parseColor("#ffffff"));
            mViewOne.setBackgroundColor(Color.parseColor("#ffffff"));
            mViewTwo.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            // Type 1 and any unknown value fall through here, so only the first step is shown as
            // reached.
            mTvNext.setText("下一阶段");
            mIvChat.setSelected(true);
            mIvHeart.setSelected(false);
            mIvResult.setSelected(false);
            mTvChat.setTextColor(Color.parseColor("#ffffff"));
            mTvHeart.setTextColor(Color.parseColor("#FFC1C9"));
            mTvResult.setTextColor(Color.parseColor("#FFC1C9"));
            mViewOne.setBackgroundColor(Color.parseColor("#FFAEC3"));
            mViewTwo.setBackgroundColor(Color.parseColor("#FFAEC3"));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvNext.setOnClickListener(this);
        mIvDescription.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mIvDescription = findViewById(R.id.iv_description);
        mTvChat = findViewById(R.id.tv_chat);
        mTvHeart = findViewById(R.id.tv_heart);
        mTvResult = findViewById(R.id.tv_result);
        mIvChat = findViewById(R.id.iv_chat);
        mIvHeart = findViewById(R.id.iv_heart);
        mIvResult = findViewById(R.id.iv_result);
        mViewOne = findViewById(R.id.view_one);
        mViewTwo = findViewById(R.id.view_two);
        mTvNext = findViewById(R.id.tv_next);
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are ignored before the id is checked.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_description) {
            dismiss();
            if (onClickCallback != null) {
                // Code 1 means the description was tapped.
                onClickCallback.onClickType(1);
            }
        } else if (i == R.id.tv_next) {
            dismiss();
            if (onClickCallback != null) {
                // Code 2 means the next button was tapped, in every stage including the last.
                onClickCallback.onClickType(2);
            }
        }
    }
}
