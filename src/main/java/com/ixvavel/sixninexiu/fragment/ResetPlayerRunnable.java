/*
 * Posted by AdPlayerListener.onError to tear down the video gift view. It flags a pending refresh,
 * hides the view, clears the AR check state and releases the player. Unlike onComplete, it does
 * not record the played flag in preferences.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

class ResetPlayerRunnable implements Runnable {

    final AdPlayerListener listener;

    @Override
    public void run() {
        this.listener.owner.pendingRefresh = true;
        ViewUtils.setGone(this.listener.owner.videoGiftView);
        NewUserGuideState.INSTANCE.setArChecked(false);
        if(this.listener.owner.videoGiftView != null) {
            this.listener.owner.videoGiftView.release();
        }
    }

    ResetPlayerRunnable(AdPlayerListener adPlayerListener) {
        super();
        this.listener = adPlayerListener;
    }
}
