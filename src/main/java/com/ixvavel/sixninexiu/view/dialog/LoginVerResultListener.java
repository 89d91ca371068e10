/*
 * Relays a SmCaptchaWebView captcha's results to the owning LoginVerDialog's listener and logs
 * each event. Errors and successes are forwarded only when that listener is set; the ready event
 * is only logged.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

final class LoginVerResultListener implements SmCaptchaWebView.ResultListener {
    final LoginVerDialog dialog;
    LoginVerResultListener(LoginVerDialog dialog) {
        this.dialog = dialog;
    }
    public void onError(int code) {
        LogUtil2.c("code:" + code);
        if (dialog.mOnLoginVerListener != null) {
            dialog.mOnLoginVerListener.onError(code);
        }
    }
    public void onReady() {
        LogUtil2.c("onReady");
    }
    public void onSuccess(CharSequence rid, boolean pass) {
        LogUtil2.c("onSuccess rid:" + rid + " pass:" + pass);
        if (dialog.mOnLoginVerListener != null) {
            // The rid and the pass flag are passed on unchanged.
            dialog.mOnLoginVerListener.onSuccess(rid, pass);
        }
    }
}
