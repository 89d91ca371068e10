/*
 * Turns the outcome of a login request into UI feedback, and every path first closes the helper's
 * dialogs. Errors then show a toast. On success it may record a per-platform statistics event,
 * then either confirms the login and binds the push account or opens a NotLoginDialog, depending
 * on applytime. It ends by notifying the H5 game center SDK and the helper.
 */
package com.ixvavel.sixninexiu.login;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastHelper;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;

class LoginResultCallback implements LoginRequest.LoginCallback {
    final OneKeyLoginHelper loginManager;
    final String loginType;
    final Context context;

    LoginResultCallback(OneKeyLoginHelper loginManager, String loginType, Context context) {
        this.loginManager = loginManager;
        this.loginType = loginType;
        this.context = context;
    }

    @Override
    public void error(int code) {
        loginManager.dismissDialogs();
        // Code 5201 only closes the dialogs and shows no toast; every other code shows its error
        // message.
        if (code != 5201) {
            LoginErrorCode.showErrorToast(context, code);
        }
    }

    @Override
    public void neterror(int code, String msg) {
        loginManager.dismissDialogs();
        LoginErrorCode.showErrorToastWithMessage(context, code, msg);
    }

    @Override
    public void success(Object obj) {
        // The statistics event is recorded only when checkAndMarkFlag returns false, and only for
        // the three platform strings below; any other type records nothing.
        if (!com.ixvavel.sixninexiu.common.util.DialogUtils.checkAndMarkFlag()) {
            if (!android.text.TextUtils.isEmpty(loginType)) {
                // activityRef may be null or may return null, so both are checked before the
                // activity is used.
                if (loginManager.activityRef != null && loginManager.activityRef.get() != null) {
                    android.app.Activity activity = loginManager.activityRef.get();
                    if (loginType.equals("qq")) {
                        com.ixvavel.sixninexiu.common.stat.StatisticsUtil.recordEventWithContext(activity, "94005");
                    } else if (loginType.equals("weixin")) {
                        com.ixvavel.sixninexiu.common.stat.StatisticsUtil.recordEventWithContext(activity, "94006");
                    } else if (loginType.equals("baidu")) {
                        com.ixvavel.sixninexiu.common.stat.StatisticsUtil.recordEventWithContext(activity, "94007");
                    }
                }
            }
        }
        loginManager.dismissDialogs();
        // This cast assumes that success always receives a UserBase; any other type throws
        // ClassCastException.
        UserBase userInfo = (UserBase) obj;
        String applytime = userInfo.getApplytime();
        // An empty applytime with a context is treated as a normal login. A non-empty applytime,
        // or a null context, falls to the dialog branch, which also needs a live activity; without
        // one, nothing is shown.
        if (context != null && android.text.TextUtils.isEmpty(applytime)) {
            ToastHelper.showToast("登录成功");
            TPNSManager.INSTANCE.bindAccount(userInfo, context);
        } else if (loginManager.activityRef != null && loginManager.activityRef.get() != null) {
            android.app.Activity activity = loginManager.activityRef.get();
            com.ixvavel.sixninexiu.view.dialog.NotLoginDialog notLoginDialog = new com.ixvavel.sixninexiu.view.dialog.NotLoginDialog(activity, applytime);
            notLoginDialog.show();
        }
        // These two notifications run on every success, whichever branch above was taken.
        com.nextjoy.h5sdk.NJH5GameCenterSDK.getInstance().loginSuccess();
        loginManager.onLoginSuccess();
    }
}
