/*
 * Runs a slider-puzzle check and reports the result through ValidateListener, choosing the path
 * from the app-wide currentState: unknown asks the server, 0 passes at once with an empty token,
 * and any other value opens a LoginVerDialog on the main thread. Context and callback live in
 * fields because the response handler and dialog listener are handed this instance and act on it
 * later.
 */
package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.dialog.LoginVerDialog;

public class CaptchaVerifier implements PhoneBindListener {
    public Context context;
    private LoginVerDialog loginVerDialog;
    public ValidateListener callback;

    /**
     * 拼图验证回调接口
     */
    public interface ValidateListener {
        /**
         * 拼图验证回调
         *
         * @param shuMeiToken 拼图验证的Token
         * @param isValidate  是否验证通过
         */
        void onShuMeiValidate(String shuMeiToken, boolean isValidate);


        /**
         * 拼图验证错误回调
         *
         * @param errorCode 错误码
         */
        void onShuMeiError(int errorCode);
    }

    @Override
    public void verify(Context context, ValidateListener callback) {
        validate(context, callback);
    }

    /**
     * 调用拼图验证
     *
     * @param context  上下文
     * @param callback 拼图验证回调
     */
    public void validate(Context context, ValidateListener callback) {

        // Both fields are stored before the null check, so a null context still replaces the
        // previous callback while nothing is reported to it.
        this.callback = callback;
        this.context = context;
        if (this.context == null) {
            return;
        }
        // A state of -1 (not known yet) reports error -1 on the UI thread and asks the server for
        // the state, whose reply validates again. The cast requires the context to be an Activity.
        if (ZalvoTiaApplication.appSettings.currentState == -1) {
            ((Activity) this.context).runOnUiThread(() -> callback.onShuMeiError(-1));
            checkYiDunStatus();
            return;
        }
        // State 0 skips the puzzle: the caller gets an empty token and a pass, on whatever thread
        // called validate.
        if (ZalvoTiaApplication.appSettings.currentState == 0) {
            callback.onShuMeiValidate("", true);
            return;
        }
        // The dialog and toast are created on the main thread; from any other thread the work is
        // posted through the Activity, which again requires the context to be an Activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread() || Looper.myLooper() == Looper.getMainLooper()) {
            if (this.context != null) {
                showLoginVerDialog();
                ToastUtils.showToastWithContext(this.context, "请滑动完成拼图；");
            }
        } else {
            if (this.context != null) {
                ((Activity) this.context).runOnUiThread(() -> {
                    showLoginVerDialog();
                    ToastUtils.showToastWithContext(this.context, "请滑动完成拼图；");
                });
            }

        }

    }

    /**
     * 检查网易易盾状态
     */
    final void checkYiDunStatus() {
        LogUtil2.log("-----YiDunVerfication");
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveshow.example/common/getNetEaseCodeStatus", null, new ShuMeiResponseHandler(this));
    }

    final void showLoginVerDialog() {
        // A finishing Activity cannot host a new dialog, so the call does nothing and the callback
        // receives no result.
        if (context != null && (context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }

        loginVerDialog = LoginVerDialog.create(context);
        loginVerDialog.show();
        // Each call creates a new dialog and the field keeps only the latest one, which is the one
        // dismissDialog closes; the listener is attached after show and receives this instance.
        loginVerDialog.setmOnLoginVerListener(new ShuMeiDialogListener(this));
    }

    public void dismissDialog() {
        Dialog dialog = this.loginVerDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loginVerDialog.dismiss();
        }
    }
}
