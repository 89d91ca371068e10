/*
 * Receives the result of a phone SMS code request made for a PhoneBindDialog. A status error
 * becomes a toast and a network error message is logged. A success response of exactly "200"
 * starts the owner's countdown on a new thread.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginRequest;

/**
 * 手机验证码获取回调
 */
class SmsCodeCallback implements LoginRequest.LoginCallback {
    final Context context;
    final PhoneBindDialog owner;

    SmsCodeCallback(PhoneBindDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void error(int status) {
        LoginErrorCode.showErrorToast(context, status);
    }

    @Override
    public void neterror(int status, String message) {
        // Null or empty messages are dropped rather than logged.
        if (!TextUtils.isEmpty(message)) {
            DialogUtils.logMessage(message);
        }
    }

    @Override
    public void success(Object obj) {
        String response = (String) obj;
        // Any response other than the string "200" is ignored, so no countdown starts.
        if (DialogUtils.isValidString(response) && "200".equals(response)) {
            DialogUtils.logMessage("获取手机验证码成功");
            // CountdownTask is an inner class of the owner dialog, so it is built through
            // owner.new and runs on its own thread.
            new Thread(owner.new CountdownTask()).start();
        }
    }
}
