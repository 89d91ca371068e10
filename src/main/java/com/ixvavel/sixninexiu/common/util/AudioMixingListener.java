/*
 * Turns audio-mixing state callbacks into play-state updates on GiftPanel and, when a started
 * track ends, posts a follow-up task to the panel's handler chosen by its loop mode. The panel's
 * stoppedByUser and pendingStart flags are shared state read and written by both the panel and
 * this listener.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.thirdfunc.agora.VideoSizeListener;

class AudioMixingListener implements VideoSizeListener {
    final GiftPanel owner;

    AudioMixingListener(GiftPanel musicPlayerController) {
        this.owner = musicPlayerController;
    }

    @Override
    public void onAudioMixingStateChanged(int state, int code) {
        // A stop made by the user suppresses every update here, so no follow-up task is scheduled
        // after it.
        if(owner.stoppedByUser) return;
        // State 710 sets play state 1 and marks pendingStart; only this branch sets that flag.
        if (state == 710) {
            owner.setPlayState(1);
            owner.pendingStart = true;
            LogUtil2.b(GiftPanel.TAG, "onAudioMixingStateChanged: 开始播放");
        } else if (state == 711) {
            owner.setPlayState(2);
        } else if (state == 713) {
            owner.setPlayState(0);
            LogUtil2.b(GiftPanel.TAG, "onAudioMixingStateChanged: 2019/11/26====" + Thread.currentThread().getId());
            // pendingStart is never cleared here, so once a track has started, each later 713 acts
            // on the loop mode: 0 posts NextSongRunnable, 1 posts RefreshTask, any other mode does
            // nothing; posting moves that work onto the handler's thread.
            if (owner.pendingStart) {
                switch (owner.getLoopMode()) {
                    case 0:
                        owner.handler.post(new NextSongRunnable(AudioMixingListener.this));
                        return;
                    case 1:
                        owner.handler.post(new RefreshTask(AudioMixingListener.this));
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
