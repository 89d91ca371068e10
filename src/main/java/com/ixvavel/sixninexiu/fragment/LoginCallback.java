/*
 * Receives the result of a login started from HomeAttentionFragment. Errors become toasts, except
 * failure code 5201, which shows nothing. On success it toasts a login message, or opens a
 * NotLoginDialog with the user's applytime when that value is present. It then calls
 * loadFollowList(false).
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

class LoginCallback implements LoginRequest.LoginCallback {

    final HomeAttentionFragment owner;
    final Context context;

    LoginCallback(HomeAttentionFragment attentionFragment2, Context cxt) {
        owner = attentionFragment2;
        context = cxt;
    }

    @Override
    public void error(int failCode) {
        if (failCode != 5201) {
            LoginErrorCode.showErrorToast(context, failCode);
        }
    }

    @Override
    public void neterror(int failCode, String failString) {
        LoginErrorCode.showErrorToastWithMessage(context, failCode, failString);
    }

    @Override
    public void success(Object data) {
        UserBase userInfo = (UserBase) data;
        String applytime = userInfo.getApplytime();
        // A null context also takes the dialog branch, even when applytime is empty.
        if (context != null && TextUtils.isEmpty(applytime)) {
            ToastUtils2.showLongToast("登录成功");
        } else {
            new NotLoginDialog(owner.getActivity(), applytime).show();
        }
        // The follow list is reloaded after either branch.
        owner.loadFollowList(false);
    }
}
