/*
 * Reports the outcome of a blacklist request only as a toast. Code 200 shows a fixed success text.
 * Any other code shows the server message, provided it is non-empty. Nothing is passed back to the
 * caller. A null parse, an empty message or a failed request shows nothing at all.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 拉黑结果处理
 */
class BlacklistResultHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    final ZalvoTiaRequestApi owner;
    BlacklistResultHandler(ZalvoTiaRequestApi owner) { this.owner = owner; }
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
        if (response != null && 200 == response.getCode()) {
            ToastUtils.showToast("成功将此人拉黑~");
        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // The isFailure flag is ignored, so every body goes through the same Gson parse. A syntax
        // error is printed and yields null, which onSuccess turns into no toast.
        Gson gson = new GsonBuilder().create();
        CommentResult result = null;
        try {
            result = gson.fromJson(rawJsonData, CommentResult.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }
}
