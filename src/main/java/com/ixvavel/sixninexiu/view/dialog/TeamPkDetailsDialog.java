/*
 * Team battle detail dialog with one action button that only the room host sees. For the host,
 * status 0 labels it "start now" and any other status labels it "close game". Pressing the button
 * closes the dialog and hands the same status back through the click callback, so the caller
 * decides whether to start or end the game.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.xjj.R;

/**
 * 队战详情
 */
public class TeamPkDetailsDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Status given at creation; 0 selects the start label, and the value is returned unchanged
     * when the action button is pressed.
     */
    private int mStatus;
    private ImageView mIvClose;
    private TextView mTvStart;

    private TeamPkDetailsDialog(@NonNull Context context, int status) {
        super(context);
        mContext = context;
        mStatus = status;
    }

    public static TeamPkDetailsDialog create(Context context, int status) {
        return new TeamPkDetailsDialog(context, status);
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_team_pk;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Non-host users get the button hidden, so the close icon is their only action.
        if (RoomInfo.isCompere) {
            switch (mStatus) {
                case 0:
                    mTvStart.setText("立即开启");
                    break;
                default:
                    mTvStart.setText("关闭游戏");
                    break;
            }
            mTvStart.setVisibility(View.VISIBLE);
        } else {
            mTvStart.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mIvClose = findViewById(R.id.iv_close);
        mTvStart = findViewById(com.ixvavel.sixninexiu.R.id.tv_start);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one press cannot fire the callback twice.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == com.ixvavel.sixninexiu.R.id.tv_start) {
            // The dialog closes even when no callback is registered.
            dismiss();
            if (onClickCallback != null) {
                onClickCallback.onClickType(mStatus);
            }
        }
    }
}
