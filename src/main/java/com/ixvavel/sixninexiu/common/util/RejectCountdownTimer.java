/*
 * Countdown that shows the seconds left on a reject label. When time runs out, it asks the PK
 * panel to cancel the invite with the given dialog and data.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.widget.TextView;

class RejectCountdownTimer extends CountDownTimer {
    final TextView label;
    final PkPanel callback;
    final AlertDialog dialog;
    final String data;


    RejectCountdownTimer(final long millisInFuture, final long countDownInterval, TextView label, final PkPanel callback, AlertDialog dialog, String data) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.callback = callback;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onFinish() {
        // With no callback, expiry only ends the countdown.
        if (this.callback == null) {
            return;
        }

        this.callback.cancelInvite(this.dialog, this.data);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9,500 ms left shows 9.
        this.label.setText("拒绝（" + millisUntilFinished / 1000 + "）");
    }
}
