package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the on-screen timer with one-second ticks. secondsLeft counts upward to totalSeconds.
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
            case 5005:
                this.countdownFragment.finishCountdown();
                this.countdownFragment.finished.set(true);
                return;
            // 8 is View.GONE. The visible countdown is hidden, the counter advances, and the first
            // regular tick is posted one second later.
            case 5004:
                this.countdownFragment.showTime(this.countdownFragment.secondsLeft);
                this.countdownFragment.updateUi();
                this.countdownFragment.countdownView.setVisibility(8);
                this.countdownFragment.countdownAnimator.reset();
                countdownFragment.secondsLeft += 1;
                this.countdownFragment.timerHandler.sendEmptyMessageDelayed(5003, 1000L);
                return;
            // Ticks only while running. Removing pending 5003 messages before reposting keeps a
            // single tick queued. For example, with 58 of 60 it shows 58, 59 and 60, then stops.
            case 5003:
                if (this.countdownFragment.isRunning) {
                    this.countdownFragment.showTime(this.countdownFragment.secondsLeft);
                    this.countdownFragment.setCountdownText("" + this.countdownFragment.secondsLeft);
                    if (countdownFragment.secondsLeft < this.countdownFragment.totalSeconds) {
                        this.countdownFragment.secondsLeft += 1;
                        this.countdownFragment.timerHandler.removeMessages(5003);
                        this.countdownFragment.timerHandler.sendEmptyMessageDelayed(5003, 1000L);
                        return;
                    }
                }
                break;
        }
    }
}
