/*
 * Turns a text reply into a (code, message) pair for a CodeMessageCallback, with (0, null)
 * standing for any failure or unreadable body; its logic matches PlainTextCodeHandler.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 原始文本码/信息响应处理器。
 *
 * onFailure 回传 (0, null)，onSuccess 解析 JSONObject 回 (code, message)。
 */
class RawTextCodeHandler extends TextHttpResponseHandler {

    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeMessageCallback callback;

    RawTextCodeHandler(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        // The status code, body and throwable are all ignored, so the caller cannot tell a server
        // error from a transport error.
        callback.getData(0, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
        // When the body is null, neither branch runs and the callback is not called.
        if (rawJsonResponse != null) {
            try {
                JSONObject jsonObj = new JSONObject(rawJsonResponse);
                // optInt returns 0 for a missing code, so a JSON object without one is reported
                // with the same first value as a failure.
                int code = jsonObj.optInt("code");
                String message = jsonObj.optString("message");
                callback.getData(code, message);
            } catch (Exception e) {
                e.printStackTrace();
                callback.getData(0, null);
            }
        }
    }
}
