/*
 * Handles the server reply to a follow request from the anchor search list and updates the row to
 * match. parseResponse turns the raw body into a BaseResultInfo, or null, which onSuccess then
 * branches on by result code. On code 200 it either refreshes the fan-count widgets or updates the
 * status text, notifies the follow callback, broadcasts the new state and shows a toast. Any other
 * code only shows a toast.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.FollowHelper;
import com.ixvavel.sixninexiu.common.util.RoomWidgetController;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SearchAnchorFollowResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final SearchAnchorAdapter owner;
    final LinearLayout layoutView;
    final TextView textView;
    final RoomWidgetController viewHelper;
    final Boolean isFollowed;
    final TextView statusText;
    final FollowHelper.FollowCallback callback;
    final AnchorInfo anchorInfo;

    SearchAnchorFollowResponseHandler(SearchAnchorAdapter owner, LinearLayout layoutView, TextView textView, RoomWidgetController viewHelper, Boolean isFollowed, TextView statusText, FollowHelper.FollowCallback callback, AnchorInfo anchorInfo) {
        super();
        this.owner = owner;
        this.layoutView = layoutView;
        this.textView = textView;
        this.viewHelper = viewHelper;
        this.isFollowed = isFollowed;
        this.statusText = statusText;
        this.callback = callback;
        this.anchorInfo = anchorInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // A null result, which parseResponse returns for malformed JSON, is ignored without
        // feedback.
        if (response != null) {
            if (response.getCode() == 200) {
                if (this.layoutView != null || this.textView != null || this.viewHelper != null) {
                    this.layoutView.setOnClickListener(null);
                    this.viewHelper.setFansCountLabel(this.statusText, this.textView);
                } else if (this.isFollowed) {
                    this.statusText.setText("未关注");
                    this.callback.onResult(false);
                    Bundle data = new Bundle();
                    data.putBoolean("attention_status", false);
                    // Announces the change through BroadcastHelper under action_follow_change,
                    // with the new state in the attention_status boolean.
                    BroadcastHelper.getInstance().sendBroadcast("action_follow_change", data);
                    ToastUtils.showToastWithContext(this.statusText.getContext(), "已取消关注");
                } else {
                    // Marks the anchor bean as followed (isfollow = 1) before updating the label.
                    this.anchorInfo.setIsfollow(1);
                    this.statusText.setText("已关注");
                    this.callback.onResult(true);
                    Bundle data = new Bundle();
                    data.putBoolean("attention_status", true);
                    BroadcastHelper.getInstance().sendBroadcast("action_follow_change", data);
                    ToastUtils.showToastWithContext(this.statusText.getContext(), "关注成功");
                }
            } else if (response.getCode() == 4404) {
                // Code 4404 gets its own fixed toast saying the user is on the caller's blacklist
                // and cannot be followed. As with every toast here, statusText supplies the
                // context, so it must be non-null.
                ToastUtils.showToastWithContext(this.statusText.getContext(), "用户在您的黑名单列表，无法关注");
            } else {
                String msg = response.getMessage();
                // Without a server message, the toast falls back to a generic failure text that
                // includes the code. For example, code 500 with an empty message gives a text
                // ending in "= 500".
                if (TextUtils.isEmpty(msg)) {
                    msg = "关注失败！ 错误码 = " + response.getCode();
                }
                ToastUtils.showToastWithContext(this.statusText.getContext(), msg);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
    }

    @Override
    protected BaseResultInfo parseResponse(String responseString, boolean isFailure) throws Throwable {
        // Used for both success and failure bodies. A JsonSyntaxException is logged and swallowed,
        // so malformed JSON yields null rather than an error.
        Gson gson = new GsonBuilder().create();
        BaseResultInfo result = null;
        try {
            result = gson.fromJson(responseString, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }
}
