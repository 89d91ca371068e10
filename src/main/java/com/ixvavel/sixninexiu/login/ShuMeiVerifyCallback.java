package com.ixvavel.sixninexiu.login;

import com.ixvavel.sixninexiu.common.CaptchaVerifier;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * The puzzle check asked for by an account/password login (code 4112): a passed puzzle logs in
 * again with its token; a failed one only says so.
 */
class ShuMeiVerifyCallback implements CaptchaVerifier.ValidateListener {
    final LoginActivity activity;
    final String account;
    final String password;

    ShuMeiVerifyCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onShuMeiValidate(String shuMeiToken, boolean isValidate) {
        if (isValidate) {
            activity.login(account, password, shuMeiToken);
        } else {
            ToastUtils.showToast("没有对齐喔！");
        }
    }

    @Override
    public void onShuMeiError(int errorCode) {
        activity.dismissProgressDialog();
    }
}
