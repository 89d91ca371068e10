/*
 * Parses the upload-token reply with Gson and reports it through UploadTokenCallback. A non-empty
 * code-200 result is passed on, and anything else yields null. For a bad reply, the server's
 * message is toasted if present. Transport failures always toast a fixed network-error text.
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

class UploadTokenJsonHandler extends BaseJsonHttpResponseHandler<UploadTokenResult> {

    final ZalvoTiaRequestApi manager;
    final Callbacks.UploadTokenCallback callback;

    UploadTokenJsonHandler(ZalvoTiaRequestApi manager, Callbacks.UploadTokenCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData, UploadTokenResult response) {
        // Success needs code 200, non-null data and at least one item, so an empty data list
        // counts as failure.
        if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
            callback.onUploadToken(response);
        } else {
            callback.onUploadToken(null);
            // Unlike the transport-failure path, no fallback toast is shown when the message is
            // empty.
            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
            }
        }
    }

    @Override
    protected UploadTokenResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Malformed JSON is caught here and yields null, so such a body reaches onSuccess as a
        // null response rather than as an exception.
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
        callback.onUploadToken(null);
        ToastUtils.showToast("网络异常，上传图片失败");
    }
}
