/*
 * Turns result codes posted by the charge callbacks into UI actions. Code 4 is a completed charge,
 * and its arg1 goes to the reward dialog; code 5 is a failure and is only logged.
 */
package com.ixvavel.sixninexiu.pay;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.PhoneBindDialog;

class ChargeResultHandler extends Handler {

    final MobileCardInputActivity activity;

    ChargeResultHandler(MobileCardInputActivity mobileCardInputActivity) {
        this.activity = mobileCardInputActivity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 4:
                AppUtils.logMessage("充值成功！");
                // On success, the handler clears the first-pay tip, shows the reward dialog,
                // refreshes user info and stops polling, and only then sets the charged flag.
                ZalvoTiaApplication.setFirstShowPayGiftTip(false);
                this.activity.showChargeRewardDialog(message.arg1);
                this.activity.notifyUserInfo();
                this.activity.payUtil.stopPolling();
                ZalvoTiaApplication.setCharged(true);
                // The activity closes unless a user is logged in, registered with one-key
                // registration and has not changed the password; only such a user is asked to bind
                // a phone, and the activity stays open.
                if (AppGlobals.currentUser == null || !ZalvoTiaApplication.isUseOnkeyRegist() || ZalvoTiaApplication.isOnekeyRegistChangePwd()) {
                    this.activity.finish();
                    return;
                }
                // The bind dialog is created once and reused on later successes.
                if (this.activity.boundDialogUtils == null) {
                    this.activity.boundDialogUtils = new PhoneBindDialog();
                }
                this.activity.boundDialogUtils.show(this.activity);
                return;
            case 5:
                AppUtils.logMessage("充值失败，请检查网络后重试！");
                return;
            default:
                return;
        }
    }
}
