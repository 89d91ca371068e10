/*
 * A live-room menu popup in which tapping a row closes the window and sends a numeric type to
 * selectListener. It is built only through create, whose private constructor hands off to
 * BasePopWindow.init. bindListeners uses the rows that bindViews finds, so bindViews has to run
 * first. The music, heart beat, team and clear rows and their dividers show only when
 * MicConnectManager reports mic number 0.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;

public class MbLiveRoomPopWindow extends BasePopWindow<MbLiveRoomPopWindow> implements View.OnClickListener {
    private LinearLayout testLayout;
    private View testDivider;
    private LinearLayout musicLayout;
    private View musicDivider;
    private LinearLayout heartBeatLayout;
    private View heartBeatDivider;
    private LinearLayout teamLayout;
    private View teamDivider;
    private LinearLayout clearLayout;
    private View clearDivider;
    private LinearLayout moreLayout;
    private LinearLayout shareLayout;
    private Context context;

    /**
     * The constructor is private, so create is the only way to build one.
     */
    private MbLiveRoomPopWindow(Context context) {
        this.context = context;
        init(context);
    }

    public static MbLiveRoomPopWindow create(Context context) {
        return new MbLiveRoomPopWindow(context);
    }

    @Override
    protected void setupLayout() {
        setContentLayout(R.layout.popwindow_mb_live_room);
        setOutsideTouchable(true);
    }

    @Override
    protected void bindListeners() {
        // Calling super first keeps whatever listeners the base class attaches.
        super.bindListeners();
        testLayout.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        heartBeatLayout.setOnClickListener(this);
        teamLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped.
        if (CommonUtil.isQuickClick()) {return;}
        // Row-to-type mapping: music 1, heart beat 2, team 3, clear 4, more 5, share 6, test 7.
        // Each case closes the window before notifying; with no listener set it only closes.
        switch (v.getId()) {
            case R.id.ll_clear:
                dismissPopup();
                if (selectListener != null) {
                    selectListener.onClickType(4);
                }
                break;

            case R.id.ll_heart_beat:
                dismissPopup();
                if (selectListener != null) {
                    selectListener.onClickType(2);
                }
                break;

            case R.id.ll_more:
                dismissPopup();
                if (selectListener != null) {
                    selectListener.onClickType(5);
                }
                break;

            case R.id.ll_music:
                dismissPopup();
                if (selectListener != null) {
                    selectListener.onClickType(1);
                }
                break;

            case R.id.ll_share:
                dismissPopup();
                if (selectListener != null) {
                    selectListener.onClickType(6);
                }
                break;

            case R.id.ll_team:
                dismissPopup();
                if (selectListener != null) {
                    selectListener.onClickType(3);
                }
                break;

            case R.id.ll_test:
                dismissPopup();
                if (selectListener != null) {
                    selectListener.onClickType(7);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void bindViews(View contentView, MbLiveRoomPopWindow popup) {
        testLayout = (LinearLayout) findView(R.id.ll_test);
        testDivider = findView(R.id.view_test);
        musicLayout = (LinearLayout) findView(R.id.ll_music);
        musicDivider = findView(R.id.view_music);
        heartBeatLayout = (LinearLayout) findView(R.id.ll_heart_beat);
        heartBeatDivider = findView(R.id.view_heart_beat);
        teamLayout = (LinearLayout) findView(R.id.ll_team);
        teamDivider = findView(R.id.view_team);
        clearLayout = (LinearLayout) findView(R.id.ll_clear);
        clearDivider = findView(R.id.view_clear);
        moreLayout = (LinearLayout) findView(R.id.ll_more);
        shareLayout = (LinearLayout) findView(R.id.ll_share);
        // Mic number 0 shows the music, heart beat, team and clear rows and their dividers; any
        // other value hides all eight views. For example, 2 leaves only the test, more and share
        // rows. Those three rows and the test divider are never changed here.
        int micNum = MicConnectManager.getInstance().getMicNum();
        LogUtil2.info("MBLiveRoomPopWindow:currentOptMicNum = "+micNum);
        if(micNum==0){
            musicLayout.setVisibility(View.VISIBLE);
            musicDivider.setVisibility(View.VISIBLE);
            heartBeatLayout.setVisibility(View.VISIBLE);
            heartBeatDivider.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.VISIBLE);
            teamDivider.setVisibility(View.VISIBLE);
            clearLayout.setVisibility(View.VISIBLE);
            clearDivider.setVisibility(View.VISIBLE);
        }else {
            musicLayout.setVisibility(View.GONE);
            musicDivider.setVisibility(View.GONE);
            heartBeatLayout.setVisibility(View.GONE);
            heartBeatDivider.setVisibility(View.GONE);
            teamLayout.setVisibility(View.GONE);
            teamDivider.setVisibility(View.GONE);
            clearLayout.setVisibility(View.GONE);
            clearDivider.setVisibility(View.GONE);
        }
    }
}
