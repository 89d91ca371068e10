package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * VideoInfoFragment's message handler: drives the play-time label with one-second ticks. times
 * counts upward to videoDuration, and the danmu cached for each second are shown as it passes.
 */
class CountdownHandler extends Handler {
    final VideoInfoFragment countdownFragment;

    CountdownHandler(VideoInfoFragment countdownVideoFragment) {
        this.countdownFragment = countdownVideoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case VideoInfoFragment.MSG_COMPLETE:
                this.countdownFragment.updatePlayButton();
                this.countdownFragment.completionPending.set(true);
                return;
            // The loading view is hidden, the counter advances, and the first
            // regular tick is posted one second later.
            case VideoInfoFragment.MSG_STATE:
                this.countdownFragment.updateProgress(this.countdownFragment.times);
                this.countdownFragment.updatePlayButton();
                this.countdownFragment.playerLoadingStub.setVisibility(View.GONE);
                this.countdownFragment.loadingView.stop();
                countdownFragment.times += 1;
                this.countdownFragment.handler.sendEmptyMessageDelayed(VideoInfoFragment.MSG_PROGRESS, 1000L);
                return;
            // Ticks only while running. Removing pending 5003 messages before reposting keeps a
            // single tick queued. For example, with 58 of 60 it shows 58, 59 and 60, then stops.
            case VideoInfoFragment.MSG_PROGRESS:
                if (this.countdownFragment.autoProgress) {
                    this.countdownFragment.updateProgress(this.countdownFragment.times);
                    this.countdownFragment.sendCachedDanmu("" + this.countdownFragment.times);
                    if (countdownFragment.times < this.countdownFragment.videoDuration) {
                        this.countdownFragment.times += 1;
                        this.countdownFragment.handler.removeMessages(VideoInfoFragment.MSG_PROGRESS);
                        this.countdownFragment.handler.sendEmptyMessageDelayed(VideoInfoFragment.MSG_PROGRESS, 1000L);
                        return;
                    }
                }
                break;
        }
    }
}
