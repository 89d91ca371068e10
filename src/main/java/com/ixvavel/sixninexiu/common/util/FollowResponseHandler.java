/*
 * Handles the server reply to a follow or unfollow request: the JSON body is parsed by Gson into
 * BaseResultInfo, and the UI update depends on which views were supplied. When layout, status and
 * helper are all null, the follow button text is flipped according to wasFollowing, and the new
 * state goes to the listener and to an app-wide broadcast. Otherwise the layout loses its click
 * listener and the helper refreshes the fans label. On code 200 both paths end with a local
 * broadcast carrying tabIndex; other codes only show a toast, and transport failures do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

import cz.msebera.android.httpclient.Header;

class FollowResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final FollowHelper follower;
    final LinearLayout layout;
    final TextView status;
    final RoomWidgetController helper;
    /**
     * Boxed Boolean that is unboxed when the status code is 200 and the three views are null, so
     * in that case it must not be null.
     */
    final Boolean wasFollowing;
    final TextView followButton;
    final FollowHelper.FollowCallback listener;
    final int tabIndex;


    FollowResponseHandler(FollowHelper follower, LinearLayout layout, TextView status, RoomWidgetController helper, Boolean wasFollowing, TextView followButton, FollowHelper.FollowCallback listener, int wchType) {
        this.follower = follower;
        this.layout = layout;
        this.status = status;
        this.helper = helper;
        this.wasFollowing = wasFollowing;
        this.followButton = followButton;
        this.listener = listener;
        this.tabIndex = wchType;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // parseResponse returns null for a body Gson cannot parse, so a malformed reply ends here
        // with no toast or callback.
        if (response == null) return;
        if (response.getCode() == 200) {
            // The else branch calls methods on layout and helper directly, so callers that pass
            // views must pass both non-null.
            if(layout ==null && status == null && helper ==null){
                if (wasFollowing) {
                    followButton.setText("未关注");
                    listener.onResult(false);
                    Bundle result = new Bundle();
                    result.putBoolean("attention_status",false);
                    BroadcastHelper.getInstance().sendBroadcast("action_follow_change",result);
                    ToastUtils.show(followButton.getContext(), "已取消关注");
                } else {
                    followButton.setText("已关注");
                    listener.onResult(true);
                    Bundle result = new Bundle();
                    result.putBoolean("attention_status",true);
                    BroadcastHelper.getInstance().sendBroadcast("action_follow_change",result);
                    ToastUtils.show(followButton.getContext(), "关注成功");
                }
            }else{
                layout.setOnClickListener(null);
                helper.setFansCountLabel(followButton, status);
            }
            //广播关注状态
           Intent intent = new Intent("receiver_anchor_filter");
           // followButton's context is used on every path below, so followButton must be non-null
           // whatever the other arguments are.
           Bundle bundle = new Bundle();
           bundle.putInt("which_tab",tabIndex);
           intent.putExtras(bundle);
           LocalBroadcastManager.getInstance(followButton.getContext()).sendBroadcast(intent);
        } else if(response.getCode() == 4404){
            ToastUtils.show(followButton.getContext(), "用户在您的黑名单列表，无法关注");
        }else {
            // Falls back to a built message when the server sends none; for example, code 500 with
            // an empty message shows "关注失败！ 错误码 = 500".
            String text = response.getMessage();
            if (TextUtils.isEmpty(text)) {
                text = "关注失败！ 错误码 = " + response.getCode();
            }
            ToastUtils.show(followButton.getContext(), text);
        }
    }

    /**
     * Only JsonSyntaxException is caught and turned into a null result; any other Throwable
     * propagates to the HTTP library.
     */
    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo result = null;
        try {
            result = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Left empty, so network or HTTP errors give the user no feedback and the listener is not
     * called.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

    }
}
