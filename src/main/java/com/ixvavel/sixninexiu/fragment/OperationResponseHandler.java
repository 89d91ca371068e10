/*
 * Callback for an operation request on the video page, built on AsyncHttpClient's JSON handler.
 * Gson parses the body into BaseResultInfo, and onSuccess then either reloads the comments or logs
 * the server's message.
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
 * Handles a generic operation response; on code 200 only the comment list reload runs, with no
 * local list change.
 */
class OperationResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final VideoInfoFragment fragment;

    OperationResponseHandler(VideoInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String throwString, BaseResultInfo errorResponse) {
        // A transport failure only prints the stack trace, and the user sees nothing.
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.print("--rawJsonResponse--" + rawJsonResponse);
        // An empty body also parses to null and lands in the network-failure branch.
        if (response != null) {
            if (response.getCode() == 200) {
                // When commentFragment is null, a success has no visible effect.
                if (fragment.commentFragment != null) {
                    fragment.commentFragment.reloadComments();
                }

            } else {
                AppUtils.logMessage("操作失败：" + response.getMessage());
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
