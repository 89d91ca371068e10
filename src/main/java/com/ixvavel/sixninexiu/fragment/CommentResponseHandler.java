/*
 * Callback for posting a video comment, built on AsyncHttpClient's JSON handler. parseResponse
 * turns the raw body into a BaseResultInfo with Gson, and onSuccess then acts on its code, logging
 * a message when the code is not 200 or the result is null.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the comment-post response. On code 200 it clears the input and reloads the comment
 * list.
 */
class CommentResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final VideoInfoFragment fragment;

    CommentResponseHandler(VideoInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String throwString, BaseResultInfo errorResponse) {
        // A transport-level failure only prints the stack trace, and no message is shown to the
        // user.
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.print("-----rawJsonResponse = " + rawJsonResponse);
        // A null response means parsing failed or the body was empty, and it is reported as a
        // connection failure.
        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.logMessage("评论成功");
                this.fragment.inputBar.clearInput();
                // The comment list is reloaded from the server, which now holds the new comment.
                if (this.fragment.commentFragment != null) {
                    this.fragment.commentFragment.reloadComments();
                }

            } else {
                AppUtils.logMessage("评论失败：" + response.getMessage());
            }

        } else {
            AppUtils.logMessage("网络连接失败，请重试");
        }

    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        Gson gson = (new GsonBuilder()).create();
        BaseResultInfo info = null;

        try {
            info = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return info;
    }
}
