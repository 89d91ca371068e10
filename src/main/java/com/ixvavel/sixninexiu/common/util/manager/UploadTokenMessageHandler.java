/*
 * Parses an upload-token reply with Gson and calls UploadTokenCallback once per outcome. It passes
 * the result itself when it has code 200 and a non-empty data list, and null otherwise. Every null
 * outcome comes with a toast: the server's message when present, or a fixed network-error text.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class UploadTokenMessageHandler extends BaseJsonHttpResponseHandler<UploadTokenResult> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.UploadTokenCallback callback;

    UploadTokenMessageHandler(ZalvoTiaRequestApi manager, Callbacks.UploadTokenCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData, UploadTokenResult response) {
        if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
            callback.onUploadToken(response);
        } else {
            callback.onUploadToken(null);
            // With code 200 but an empty list and a blank message, the fixed network-error toast
            // is shown.
            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
            } else {
                ToastUtils.showToast("网络异常，上传图片失败");
            }
        }
    }

    @Override
    protected UploadTokenResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // A JsonSyntaxException is printed and swallowed, leaving null for onSuccess to treat as
        // failure.
        Gson gson = new GsonBuilder().create();
        UploadTokenResult response = null;
        try {

            response = gson.fromJson(rawJsonData, UploadTokenResult.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return response;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UploadTokenResult errorResponse) {

        // Any errorResponse parsed from the failure body is ignored, and the caller gets null.
        callback.onUploadToken(null);
        ToastUtils.showToast("网络异常，上传图片失败");

    }
}
