/*
 * Countdown timer whose ticks do nothing; when it finishes, it sets countdownFinished on the
 * fragment held by its owning CardCountdownResponseHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.CountDownTimer;

class AutoHideTimer extends CountDownTimer {
    final CardCountdownResponseHandler owner;

    AutoHideTimer(CardCountdownResponseHandler owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        owner.fragment.countdownFinished = true;
    }
}
