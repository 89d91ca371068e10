/*
 * OkHttp callback that reads a token-check reply and stores its token through
 * ZalvoTiaApplication.appSettings.updateToken, but only when the token is not empty. Network
 * failures are dropped, and so is any exception while reading or parsing the reply with Gson. As a
 * result, the stored token changes only on a well-formed reply.
 */
package com.ixvavel.sixninexiu.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.CheckTokenResult;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Check token callback for updating user token.
 */
class CheckTokenCallback implements Callback {
    final LoginErrorHandler listener;

    CheckTokenCallback(LoginErrorHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Ignore failure
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // A null body throws here and is swallowed by the catch below, just like a Gson parse
            // error.
            String responseString = response.body().string();
            LogUtil2.log("ck  responseString length = " + responseString.length());
            CheckTokenResult tokenResult = new Gson().fromJson(responseString, CheckTokenResult.class);
            if (tokenResult != null && tokenResult.getData() != null
                && !TextUtils.isEmpty(tokenResult.getData().getToken())) {
                LogUtil2.log("Tk received");
                ZalvoTiaApplication.appSettings.updateToken(tokenResult.getData().getToken());
            }
        } catch (Exception e) {
            // Ignore parse error
        }
    }
}
