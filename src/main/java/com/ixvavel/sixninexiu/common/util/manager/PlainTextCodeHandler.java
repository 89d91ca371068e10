/*
 * Parses the reply text as a JSON object and passes its code and message to a CodeMessageCallback,
 * with the same logic as RawTextCodeHandler.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 纯文本码/信息响应处理器。
 *
 * onFailure 回调 (0, null)；onSuccess 解析 JSONObject 回 (code, message)。
 */
class PlainTextCodeHandler extends TextHttpResponseHandler {

    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeMessageCallback callback;

    PlainTextCodeHandler(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        // The failure body and exception are dropped, and unlike NetworkAwareTextHandler, no
        // connectivity toast is shown.
        callback.getData(0, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A null body produces no callback.
        if (responseString != null) {
            try {
                JSONObject jsonObj = new JSONObject(responseString);
                // A missing or non-numeric code becomes 0 through optInt, which matches the code
                // used for failures.
                int code = jsonObj.optInt("code");
                String message = jsonObj.optString("message");
                callback.getData(code, message);
            } catch (Exception e) {
                // A JSONException from a body that is not a JSON object, such as an HTML error
                // page, lands here and becomes (0, null).
                e.printStackTrace();
                callback.getData(0, null);
            }
        }
    }
}
