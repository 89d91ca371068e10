/*
 * Bottom sheet with two ways to go live: starting a live room or shooting a video. The room type
 * passed to create chooses the first button's icon and label, and create shows the dialog at once.
 * Each button click closes the sheet first. Starting a live room records an event and reports
 * click type 1 to onClickCallback, while shooting a video hands off to LiveStartHelper.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LiveStartHelper;

public class StartLiveDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private LinearLayout mLlStartLive;
    private ImageView mIvLive;
    private TextView mTvLive;
    private LinearLayout mLlShootVideo;
    private FrameLayout mFlClose;

    /**
     * Only 18 and 19 change the display; the default 0 keeps the live icon.
     */
    private int mRoomType = 0;

    private StartLiveDialog(@NonNull Context context, int roomType) {
        super(context);
        this.mContext = context;
        this.mRoomType = roomType;
    }

    public static StartLiveDialog create(Context context, int roomType) {
        StartLiveDialog startLiveDialog = new StartLiveDialog(context, roomType);
        startLiveDialog.show();
        return startLiveDialog;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_start_live;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Room types 18 and 19 swap in the friend-making icon and label; every other value keeps
        // the live icon and label.
        if (mRoomType == 19 || mRoomType == 18) {
            mIvLive.setImageResource(R.drawable.select_live_makefriends);
            mTvLive.setText("交友");
        }else {
            mIvLive.setImageResource(R.drawable.start_video_play_ico);
            mTvLive.setText("开直播");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mFlClose.setOnClickListener(this);
        mLlStartLive.setOnClickListener(this);
        mLlShootVideo.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mLlStartLive = findViewById(R.id.ll_start_live);
        mIvLive = findViewById(R.id.iv_live);
        mTvLive = findViewById(R.id.tv_live);
        mLlShootVideo = findViewById(R.id.ll_shoot_video);
        mFlClose = findViewById(R.id.fl_close);
    }

    @Override
    public void onClick(View v) {
        // Returns early when CommonUtil.isFastClick() is true, so a quick double tap cannot fire
        // the callback or the video start twice.
        if (CommonUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.fl_close:
                dismiss();
                break;
            case R.id.ll_start_live: // 开直播
                // Dismiss comes first; with no callback set, the tap only closes the sheet and
                // records the event.
                dismiss();
                StatisticsUtil.recordEventWithLog("999038");
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.ll_shoot_video:
                dismiss();
                // Uses the Context given to create, which must still be usable after the sheet is
                // dismissed.
                LiveStartHelper.startShootVideo(mContext);

                break;
        }
    }

}
