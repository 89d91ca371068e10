/*
 * Handles the text response of a dynamic-post publish request. It reports 200 or 0 to the caller's
 * CodeCallback and shows a toast, preferring the server's message over a fixed fallback. Transport
 * failures and unparseable JSON also show the failure toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DynamicPublishResponseHandler extends TextHttpResponseHandler {

    final ZalvoTiaRequestApi manager;
    final Callbacks.CodeCallback callback;

    DynamicPublishResponseHandler(ZalvoTiaRequestApi manager, Callbacks.CodeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String longResponseString, Throwable throwable) {
        callback.getData(0);
        ToastUtils.showToast("动态发布失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String longResponseString) {
        // A null body returns without calling the callback or showing any toast.
        if (longResponseString == null) {
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(longResponseString);
            // optInt yields 0 for a missing code, so a body with only a message x takes the
            // failure branch and toasts x.
            int code = dataJson.optInt("code");
            String message = dataJson.optString("message");
            if (code == 200) {
                callback.getData(200);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message);
                } else {
                    ToastUtils.showToast("动态正在审核，请耐心等待~");
                }
            } else {
                callback.getData(0);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message);
                } else {
                    ToastUtils.showToast("动态发布失败");
                }
            }
        } catch (JSONException e) {
            // Only a toast happens here. The callback is not called on this path.
            e.printStackTrace();
            ToastUtils.showToast("动态发布失败");
        }
    }


}
