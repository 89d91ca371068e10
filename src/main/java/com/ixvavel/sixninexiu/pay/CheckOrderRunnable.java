/*
 * Asks ZhiFuFastCDialog to query its order through getOrderdate, passing the dialog's charge
 * number and AppConfig.portA.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.config.AppConfig;

final class CheckOrderRunnable implements Runnable {
    final ZhiFuFastCDialog dialog;

    @Override // java.lang.Runnable
    public final void run() {
        int i = AppConfig.portA;
        // A portA of 0 is replaced by 110 before the call.
        if (i == 0) {
            i = 110;
        }
        this.dialog.getOrderdate(this.dialog.getChargeNum(), i);
    }

    CheckOrderRunnable(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }
}
