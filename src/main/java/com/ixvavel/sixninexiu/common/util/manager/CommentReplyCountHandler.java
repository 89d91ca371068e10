/*
 * Reads a reply-count response and reports it to the callback as a pair of ints: the response code
 * and the replynum field. A code-200 result gives (200, count). Any other code or a null parse
 * gives (0, -1), plus a toast of the server message when one is present. A failed request produces
 * no callback at all.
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
 * 评论回复数量
 */
class CommentReplyCountHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.IntPairCallback callback;
    CommentReplyCountHandler(ZalvoTiaRequestApi owner, Callbacks.IntPairCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
        if (response != null && 200 == response.getCode()) {
            // 解析 replynum
            int commentNum = -1;
            try {
                org.json.JSONObject obj = new org.json.JSONObject(rawJsonResponse);
                org.json.JSONObject data = obj.optJSONObject("data");
                if (data != null) commentNum = data.optInt("replynum", -1);
            } catch (org.json.JSONException e) {
                // 忽略解析异常，保持-1
            }
            callback.onIntPair(response.getCode(), commentNum);
        }else {
            // The first value is 0 rather than the actual code, so callers cannot see which
            // non-200 code came back.
            callback.onIntPair(0, -1);
            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
        // no-op
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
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
