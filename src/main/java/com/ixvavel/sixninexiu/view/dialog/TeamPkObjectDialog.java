/*
 * Result dialog shown for one side of a team battle. The battle result (1 red won, 2 blue won) and
 * the side (0 red, 1 blue) pick a win or lose background and a size for the top frame. The side's
 * four seats are then loaded into a two-column grid through the mic adapter. The close button
 * dismisses the dialog and reports type 0 through the click callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.TeamPkMicAdapter;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 队战对象
 */
public class TeamPkObjectDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mIvBg;
    private ImageView mIvClose;
    private RecyclerView mRecyclerView;
    private FrameLayout frameTop;
    private TeamPkMicAdapter mAdapter;
    private Context mContext;
    private VoiceMicListBean.DataBean mDataBean;
    /**
     * Side being shown: backgrounds react only to 0 (red) and 1 (blue), while the seat list treats
     * any non-zero value as blue.
     */
    private int mGender;
    private int mPkResult; //1红方胜利  2蓝方胜利

    private TeamPkObjectDialog(@NonNull Context context, VoiceMicListBean.DataBean dataBean, int gender, int pkResult) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mGender = gender;
        mPkResult = pkResult;
    }

    public static TeamPkObjectDialog create(Context context, VoiceMicListBean.DataBean dataBean, int gender, int pkResult) {
        return new TeamPkObjectDialog(context, dataBean, gender, pkResult);
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_team_pk_object;
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    protected boolean setOnKeyDown() {
        return false;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Example: pkResult 2 with gender 0 means red lost, so the frame gets the shorter 349dp
        // height and the red lose background is used; a result other than 1 or 2 leaves both
        // untouched.
        if (mPkResult == 1) {
            if (mGender == 0) {
                //红方胜
                setFrameTop(false);
                mIvBg.setImageResource(R.drawable.icon_voice_team_red_win_bg);

            } else if (mGender == 1) {
                //蓝方败
                setFrameTop(true);
                mIvBg.setImageResource(R.drawable.icon_voice_team_blue_lose_bg);

            }
        } else if (mPkResult == 2) {
            if (mGender == 0) {
                //红方败
                setFrameTop(true);
                mIvBg.setImageResource(R.drawable.icon_voice_team_red_lose_bg);


            } else if (mGender == 1) {
                //蓝方赢
                setFrameTop(false);
                mIvBg.setImageResource(R.drawable.icon_voice_team_blue_win_bg);
            }
        }

        mAdapter = new TeamPkMicAdapter();
        // Two columns over four seats give a 2x2 grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        // Without seat data the adapter stays empty, but the background has already been chosen.
        if (mDataBean != null) {
            mAdapter.setItems(getDatas());
        }
    }

    private List<MicBean> getDatas() {
        List<MicBean> currentDatas = new ArrayList<>();
        // Hat info from the game data and the side and result go to the adapter before any items
        // are set.
        mAdapter.setHatInfo(mDataBean.getGameInfo());

        if (mGender == 0) {
            //红
            mAdapter.setGridSize(mGender, mPkResult);
            // Each empty seat is replaced by a blank MicBean, so the list always holds exactly
            // four entries in seat order.
            currentDatas.add(mDataBean.getMic1() == null ? new MicBean() : mDataBean.getMic1());
            currentDatas.add(mDataBean.getMic2() == null ? new MicBean() : mDataBean.getMic2());
            currentDatas.add(mDataBean.getMic3() == null ? new MicBean() : mDataBean.getMic3());
            currentDatas.add(mDataBean.getMic4() == null ? new MicBean() : mDataBean.getMic4());
        } else {
            //蓝
            mAdapter.setGridSize(mGender, mPkResult);
            // The blue side takes seats 5 to 8.
            currentDatas.add(mDataBean.getMic5() == null ? new MicBean() : mDataBean.getMic5());
            currentDatas.add(mDataBean.getMic6() == null ? new MicBean() : mDataBean.getMic6());
            currentDatas.add(mDataBean.getMic7() == null ? new MicBean() : mDataBean.getMic7());
            currentDatas.add(mDataBean.getMic8() == null ? new MicBean() : mDataBean.getMic8());
        }
        return currentDatas;
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mIvBg = findViewById(R.id.iv_bg);
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvClose = findViewById(com.ixvavel.xjj.R.id.iv_close);
        frameTop = findViewById(R.id.frameTop);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        int i = v.getId();
        if (i == com.ixvavel.xjj.R.id.iv_close) {
            // Closes first, then reports type 0 to the caller.
            this.dismiss();
            if (onClickCallback != null) {
                onClickCallback.onClickType(0);
            }
        }
    }

    /**
     * The flag means this side lost: losers get 250x349dp, winners 250x368dp. If frameTop was not
     * found, nothing changes.
     */
    private void setFrameTop(boolean mPkResult) {
        if (frameTop != null) {
            ViewGroup.LayoutParams layoutParams = frameTop.getLayoutParams();
            if (mPkResult) {
                layoutParams.width = ViewFitterUtilKt.dpToPx(mContext, 250);
                layoutParams.height = ViewFitterUtilKt.dpToPx(mContext, 349);
            } else {
                layoutParams.width = ViewFitterUtilKt.dpToPx(mContext, 250);
                layoutParams.height = ViewFitterUtilKt.dpToPx(mContext, 368);
            }
        }
    }
}
