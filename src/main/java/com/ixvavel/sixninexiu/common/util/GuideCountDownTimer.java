package com.ixvavel.sixninexiu.common.util;

import android.os.CountDownTimer;

/**
 * Guide dialog timer: the enter button stays unclickable until the countdown ends.
 */
class GuideCountDownTimer extends CountDownTimer {
    final PkPanel owner;

    GuideCountDownTimer(PkPanel owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (owner.enterButton != null) {
            owner.enterButton.setClickable(true);
        }
    }
}
