/*
 * Handles an upload-token request by parsing the body with Gson. onSuccess passes the result on
 * only when its code is 200 and data holds at least one item. In every other case, and on
 * transport failure, the callback gets null and a toast shows either the server message or a fixed
 * network-error text.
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

class UploadTokenToastHandler extends BaseJsonHttpResponseHandler<UploadTokenResult> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.UploadTokenCallback callback;

    UploadTokenToastHandler(ZalvoTiaRequestApi manager, Callbacks.UploadTokenCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body, UploadTokenResult response) {
        // The checks run left to right, so getData().size() is reached only after both null checks
        // pass.
        if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
            callback.onUploadToken(response);
        } else {
            callback.onUploadToken(null);
            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
            } else {
                ToastUtils.showToast("网络异常，上传图片失败");
            }
        }
    }

    @Override
    protected UploadTokenResult parseResponse(String rawData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();

        UploadTokenResult response = null;
        try {
            // rawData may also be a failure body, as the isFailure flag shows, but parsing ignores
            // that flag.
            response = gson.fromJson(rawData, UploadTokenResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return response;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawResponse, UploadTokenResult errorResponse) {
        // The errorResponse produced by parseResponse is not used here.
        callback.onUploadToken(null);
        ToastUtils.showToast("网络异常，上传图片失败");
    }
}
