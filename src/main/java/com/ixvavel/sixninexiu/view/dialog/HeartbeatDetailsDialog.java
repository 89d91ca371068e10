/*
 * Full-width dialog that explains the heartbeat feature. For the host it also shows a start/stop
 * button driven by the status passed in. Views are bound in initView, filled in initDatas and
 * wired in initEvents, in that order. A tap on the button dismisses the dialog and reports the
 * status back through the base dialog's onClickCallback, so the caller decides what to do.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.xjj.R;

public class HeartbeatDetailsDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Status given by the caller. 0 shows the open label, and any other value shows the close-game
     * label.
     */
    private int mStatus;

    private ImageView mIvClose;
    private TextView mTvStart;

    private HeartbeatDetailsDialog(@NonNull Context context, int status) {
        super(context);
        mContext = context;
        mStatus = status;
    }

    public static HeartbeatDetailsDialog create(Context context, int status) {
        return new HeartbeatDetailsDialog(context, status);
    }

    @Override
    protected float setDialogWith() {
        return 1f;
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_heartbeat_details;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // RoomInfo.isCompere is read once when the data is set. Non-hosts never see the button, so
        // only the host can reach the callback branch.
        if (RoomInfo.isCompere) {
            if (mStatus == 0) {
                mTvStart.setText("立即开启");
            } else {
                mTvStart.setText("关闭游戏");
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
        mTvStart =findViewById(com.ixvavel.sixninexiu.R.id.tv_start);
        FrameLayout frameTop=findViewById(com.ixvavel.sixninexiu.R.id.frameTop);
        ScrollView scrollTop=findViewById(com.ixvavel.sixninexiu.R.id.scrollTop);


    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are ignored before the id is checked.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            dismiss();
        } else if (viewId == com.ixvavel.sixninexiu.R.id.tv_start) {
            // Dismisses before calling back and passes the unchanged mStatus. Example: a status of
            // 0 sends 0, which the caller can treat as a request to start.
            dismiss();
            if (onClickCallback!=null){
                onClickCallback.onClickType(mStatus);
            }
        }
    }
}
