/*
 * Full-width dialog that lets the user pick one heartbeat partner from the four mic seats on the
 * other half of the room. The list depends on ConnectVoiceInfo.currentOptMicNum. initView binds
 * views. initDatas creates the adapter and two-column grid and fills it. initEvents then needs
 * that adapter for the selection listener, so the three must run in that order. Confirming
 * dismisses the dialog and reports an absolute mic number through onClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.HeartbeatMicAdapter;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartbeatObjectDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private GrapHatInfoBean mHatInfo;
    private VoiceMicListBean.DataBean mDataBean;


    HeartbeatMicAdapter mAdapter;
    private ImageView mIvClose;
    private RecyclerView mRecyclerView;
    TextView mTvStart;

    private HeartbeatObjectDialog(@NonNull Context context, VoiceMicListBean.DataBean dataBean, GrapHatInfoBean hatInfo) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mHatInfo = hatInfo;
    }

    public static HeartbeatObjectDialog create(Context context, VoiceMicListBean.DataBean dataBean, GrapHatInfoBean hatInfo) {
        return new HeartbeatObjectDialog(context, dataBean, hatInfo);
    }

    @Override
    protected float setDialogWith() {
        return 1f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_heartbeat_object;
    }


    @Override
    protected void initDatas() {
        super.initDatas();
        // The start button begins unselected. This class never selects it, so it stays inert until
        // the MicItemClickListener handed this dialog marks a choice.
        mTvStart.setSelected(false);

        mAdapter = new HeartbeatMicAdapter();
        // Two columns, so the four seats show as a 2x2 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Without mic data the adapter keeps an empty list.
        if (mDataBean != null) {
            mAdapter.setDatas(getDatas());
        }
    }

    // 当前操作麦位在1-4时展示5-8号麦,大于4时展示1-4号麦
    private List<MicBean> getDatas() {
        List<MicBean> objects = new ArrayList<>();
        // Hat info goes to the adapter before the seats, whatever branch follows.
        mAdapter.setHatInfo(mHatInfo);

        if (ConnectVoiceInfo.currentOptMicNum > 0 && ConnectVoiceInfo.currentOptMicNum < 5) {
            // Mic type 1 marks the seats 5-8 set and 0 marks the seats 1-4 set for the adapter.
            mAdapter.setMicType(1);
            // Each missing seat becomes a blank MicBean, so a filled branch always yields exactly
            // four cells in seat order.
            objects.add(mDataBean.getMic5() == null ? new MicBean() : mDataBean.getMic5());
            objects.add(mDataBean.getMic6() == null ? new MicBean() : mDataBean.getMic6());
            objects.add(mDataBean.getMic7() == null ? new MicBean() : mDataBean.getMic7());
            objects.add(mDataBean.getMic8() == null ? new MicBean() : mDataBean.getMic8());
        } else if (ConnectVoiceInfo.currentOptMicNum > 4) {
            mAdapter.setMicType(0);
            objects.add(mDataBean.getMic1() == null ? new MicBean() : mDataBean.getMic1());
            objects.add(mDataBean.getMic2() == null ? new MicBean() : mDataBean.getMic2());
            objects.add(mDataBean.getMic3() == null ? new MicBean() : mDataBean.getMic3());
            objects.add(mDataBean.getMic4() == null ? new MicBean() : mDataBean.getMic4());
        }

        // When currentOptMicNum is 0 or negative, neither branch runs and the list is empty.
        return objects;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mAdapter.setOnSelectListener(new MicItemClickListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvClose = findViewById(com.ixvavel.xjj.R.id.iv_close);
        mTvStart = findViewById(R.id.tv_start);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == com.ixvavel.xjj.R.id.iv_close) {
            dismiss();
        } else if (viewId == R.id.tv_start) {
            // Taps on the start button do nothing until a seat has been selected and the button
            // set selected.
            if (!mTvStart.isSelected()) {
                return;
            }
            dismiss();
            if (onClickCallback != null) {
                // Turns the 0-based grid position into a seat number. Example: with
                // currentOptMicNum 3, position 2 gives 7. With currentOptMicNum 6, position 2
                // gives 3.
                if (ConnectVoiceInfo.currentOptMicNum < 5) {
                    onClickCallback.onClickType(mAdapter.getSelectedPosition() + 5);
                } else {
                    onClickCallback.onClickType(mAdapter.getSelectedPosition() + 1);
                }
            }
        }
    }
}
