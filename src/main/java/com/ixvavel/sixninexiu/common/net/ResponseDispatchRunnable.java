/*
 * JsonResponseHandler.onSuccess creates this for any status other than 204 and runs it on a new
 * thread or inline; it decides which callback a response body leads to. The body is first parsed
 * into BaseResultInfo to read its code, and only code 200 is parsed a second time into the
 * handler's own type.
 */
package com.ixvavel.sixninexiu.common.net;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

 class ResponseDispatchRunnable implements Runnable {
     final JsonResponseHandler handler;
     final String body;
     final int statusCode;

    ResponseDispatchRunnable(JsonResponseHandler handler, String responseBody, int statusCode) {
        this.handler = handler;
        this.body = responseBody;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {

        BaseResultInfo baseResultInfo = null;
        // An empty or null body skips parsing, so baseResultInfo stays null and the request is
        // reported as failed.
        if (!TextUtils.isEmpty(body)) {
            baseResultInfo = handler.parseBaseResponse(body);
        }

        try {
            if (baseResultInfo == null) {
                handler.postRunnable(new WrappedRequestFailedTask(ResponseDispatchRunnable.this));
            } else {
                if (baseResultInfo.getCode() == 200) {
                    final Object jsonResponse = handler.parseResponse(body);
                    handler.postRunnable(new WrappedSuccessTask(ResponseDispatchRunnable.this, jsonResponse));
                } else if (baseResultInfo.getCode() == 4101) {
                    //token过期了
                    new LoginErrorHandler().checkToken();
                    // After checkToken, this branch calls onFailure directly on the current thread
                    // instead of through postRunnable like the other branches.
                    handler.onFailure(statusCode, "网络连接超时，请重试 错误码 = " + baseResultInfo.getCode());
                    AsyncHttpClient.log.e("RRRRRR","token 过期了!!!!");
                } else {
                    handler.postRunnable(new WrappedMessageFailureTask(ResponseDispatchRunnable.this, baseResultInfo));
                }
            }
        } catch (Throwable t) {
            AsyncHttpClient.log.d("JsonHttpRH", "parseResponse thrown an problem", t);
            // Any throwable, including one from parseResponse or checkToken, becomes a
            // NetworkErrorRunnable that reports the original status code.
            handler.postRunnable(new NetworkErrorRunnable(ResponseDispatchRunnable.this));
        }
    }
 }
