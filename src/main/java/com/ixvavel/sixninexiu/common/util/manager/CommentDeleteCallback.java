/*
 * Handles a comment-deletion response through the async HTTP library, parsing the body itself with
 * Gson. It reports 200 or 0 to the listener. When deletion is not confirmed, it shows a toast with
 * the server message or a fixed failure text.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class CommentDeleteCallback extends BaseJsonHttpResponseHandler<CommentResult> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeCallback callback;

    CommentDeleteCallback(ZalvoTiaRequestApi owner, Callbacks.CodeCallback dataCallback) {
        this.owner = owner;
        this.callback = dataCallback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
        if (response != null) {
            // Any body code other than 200 reaches the listener as 0, so callers cannot see the
            // actual server code; for example, 403 arrives as 0.
            if (response.getCode() == 200) {
                this.callback.getData(200);
                return;
            }
            this.callback.getData(0);
            // A blank server message falls back to the fixed failure text, so the user sees a
            // toast either way.
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
            } else {
                ToastUtils.showToast("删除失败");
            }
        }
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        CommentResult baseResultInfo;
        Gson gson = new GsonBuilder().create();
        try {
            baseResultInfo = gson.fromJson(rawJsonData, CommentResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            baseResultInfo = null;
        }
        return baseResultInfo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult errorResponse) {
        ToastUtils.showToast("删除失败");
    }
}
