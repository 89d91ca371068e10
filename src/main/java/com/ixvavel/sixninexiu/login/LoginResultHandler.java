/*
 * Handles the outcome of a login request on the login screen. Each path first dismisses the
 * progress dialog and re-enables the third-party buttons. Errors show a toast, except codes 5201
 * and 4126. On success it either finishes the login and closes the activity, or shows
 * NotLoginDialog when the user has an applytime.
 */
package com.ixvavel.sixninexiu.login;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

/**
 * 登录结果处理器：根据登录回调关闭进度框、提示错误，
 * 登录成功后保存登录状态、跳转或通知刷新并关闭页面。
 */
class LoginResultHandler implements LoginRequest.LoginCallback {

    final LoginEntryActivity activity;
    final int loginSource;

    /**
     * @param activity    宿主 Activity，用于 UI 操作（toast、跳转、finish 等）
     * @param loginSource 登录来源，用于统计登录行为
     */
    LoginResultHandler(LoginEntryActivity activity, int loginSource) {
        this.activity = activity;
        this.loginSource = loginSource;
    }

    @Override
    public void error(int errorCode) {
        activity.dismissProgressDialog();
        activity.setThridBtnClickable();
        // Code 5201 has already gone through the ban handling in the JSON handler, and 4126 is
        // also left without a toast here.
        if (errorCode == 5201 || errorCode == 4126) {
            // 这两种错误码不在此处提示
        } else {
            LoginErrorCode.showErrorToast(activity, errorCode);
        }
    }

    @Override
    public void neterror(int errorCode, String message) {
        activity.setThridBtnClickable();
        activity.dismissProgressDialog();
        // Unlike error, this shows the message text sent by the server.
        LoginErrorCode.showErrorToastWithMessage(activity, errorCode, message);
    }

    @Override
    public void success(Object data) {
        // The JSON response handler passes the parsed UserBase here.
        UserBase user = (UserBase) data;
        String applyTime = user.getApplytime();
        activity.dismissProgressDialog();
        // A non-empty applytime blocks the login. Nothing is marked as logged in, the activity
        // stays open, and the dialog shows that time.
        if (TextUtils.isEmpty(applyTime)) {
            activity.statisticsLoginAction(loginSource);
            activity.setThridBtnClickable();
            // This depends on the response handler having already set appSettings.
            ZalvoTiaApplication.appSettings.loggedIn = true;
            ZalvoTiaApplication.setOnekeyRegistChangePwd(true);
            ToastUtils.showToastWithContext(activity, "登录成功");
            //TPNS账号绑定，在登录成功后
            TPNSManager.INSTANCE.bindAccount(user, activity);
            BroadcastHelper.getInstance().sendBroadcast("action_web_login_success", null);
            // When from is 12 the user returns to the calling screen. Instead of opening
            // MainTabActivity, it broadcasts login success and reloads the game list.
            if (activity.from != 12) {
                Intent intent = new Intent(activity, MainTabActivity.class);
                activity.startActivity(intent);
            } else {
                BroadcastHelper.getInstance().sendBroadcast("action_login_success",
                        1048581, null);
                // 登录成功后重新获取游戏列表
                GameCenterHelper.loadVersionList(null);
                BroadcastHelper.getInstance().sendBroadcast("action_task_refresh_gamelist",
                        1048581, null);
                activity.dismissProgressDialog();
            }
            // 通知首页用户游戏刷新
            BroadcastHelper.getInstance().sendBroadcast("action_home_page_user_game", 0, null);
            Intent resultIntent = new Intent();
            // Result code 20 tells the caller the login succeeded, and then the activity is
            // closed.
            activity.setResult(20, resultIntent);
            activity.setThridBtnClickable();
            AppUtils.closeActivity(activity);
        } else {
            new NotLoginDialog(activity, applyTime).show();
        }
    }
}
