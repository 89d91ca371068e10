/*
 * Response handler for deleting a comment in VideoInfoFragment. parseResponse maps the body to
 * BaseResultInfo with Gson, and malformed JSON becomes null. onSuccess passes the outcome to
 * AppUtils.logMessage and reloads comments on code 200; it treats a null result as a connection
 * failure. onFailure only prints the stack trace, so a failed request changes no state.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 删除请求的响应处理
 */
class DeleteCommentResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final VideoInfoFragment owner;

    DeleteCommentResponseHandler(VideoInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse,
                          BaseResultInfo response) {
        throwable.printStackTrace();
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        // Starts as null, so a syntax error returns null and onSuccess then reports the
        // connection-failure text.
        BaseResultInfo resultInfo = null;
        Gson gson = new GsonBuilder().create();
        try {
            resultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return resultInfo;
    }

    /**
     * Only code 200 counts as deleted. The list refreshes only in that case, and only if
     * the comment list exists.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.logMessage("删除成功");
                if (owner.commentFragment != null) {
                    owner.commentFragment.reloadComments();
                }
            } else {
                AppUtils.logMessage("删除失败：" + response.getMessage());
            }
        } else {
            AppUtils.logMessage("网络连接失败，请重试");
        }
    }
}
