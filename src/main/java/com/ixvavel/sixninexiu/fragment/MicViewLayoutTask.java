package com.ixvavel.sixninexiu.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.MicInfoMsgData;
import com.ixvavel.sixninexiu.view.LiveUserMicView;

/**
 * Posted as a Runnable so it reads videoContainer's screen position and height after layout. It then
 * sizes the activity's mic overlay to match, moves it down to that y, and refreshes the mic data.
 */
class MicViewLayoutTask implements Runnable {
    final LiveRoomChatFragment host;
    final LiveUserMicView micView;

    final MicInfoMsgData micInfo;

    MicViewLayoutTask(LiveRoomChatFragment host, LiveUserMicView mRoot, MicInfoMsgData micInfo) {
        this.host = host;
        this.micView = mRoot;
        this.micInfo = micInfo;
    }

    @Override
    public void run() {
        // The cast assumes micView sits in a ConstraintLayout. This same params object is then
        // applied to the activity's overlay.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) micView.getLayoutParams();

        int[] location = new int[2];
        // Screen coordinates are absolute, and only the y value is used, as a translation.
        host.videoContainer.getLocationOnScreen(location);
        int y = location[1];

        lp.height = host.videoContainer.getHeight();
        ((MBLiveRoomActivity) host.getActivity()).mLiveUserMicRl.setLayoutParams(lp);
        ((MBLiveRoomActivity) host.getActivity()).mLiveUserMicRl.setTranslationY(y);
        //这里要设置麦上数据(刷新数据)
        ((MBLiveRoomActivity) host.getActivity()).mLiveUserMicRl.bindData(micInfo);
        ((MBLiveRoomActivity) host.getActivity()).mLiveUserMicRl.setMarginTop(host.videoContainer.getHeight());
    }
}
