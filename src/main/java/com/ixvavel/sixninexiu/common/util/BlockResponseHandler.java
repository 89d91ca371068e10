/*
 * Turns the reply of a blacklist request into a toast, whatever the reply code. A body that is not
 * JSON shows no toast and is only logged.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Reply to the blacklist request: the server's message is shown either way.
 */
class BlockResponseHandler extends TextHttpResponseHandler {
    final int type;

    BlockResponseHandler(int type) {
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            String message = object.optString("message");
            // Only a 200 reply with an empty or missing message gets the default success text;
            // other codes show the message as it came.
            if (object.optInt("code") == 200 && message.isEmpty()) {
                message = "拉黑成功";
            }
            ToastUtils.showToast(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Transport failures show one fixed network text, whatever the status.
        ToastUtils.showToast("网络异常，请稍后重试");
    }
}
