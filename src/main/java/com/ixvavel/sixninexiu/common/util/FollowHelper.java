/*
 * Sends a follow or unfollow request for one user to the subscribe-follow endpoint and hands the
 * reply to a response handler. Both methods build the same two parameters on the shared
 * NSAsyncHttpClient instance and differ only in the handler: one gets a context, the other gets
 * the button, fan-count views, widget controller, callback and index to update.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * @description 关注操作辅助类
 */
public class FollowHelper {

    /**
     * 用户关注操作
     * @param context
     * @param uid   //用户id
     * @param isFollow  //是否要关注
     */
    public void followUser(Context context, String uid, boolean isFollow) {
        final NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", uid);       // 要关注的主播
        // identify is 2 for a follow request and 1 for an unfollow.
        params.put("identify", isFollow ? 2 : 1);
        client.getWithParams("https://api.live.example/user/subscribeFollow", params, new AttentionResultHandler(this, isFollow, context));
    }

    /**
     * 用户关注操作
     * @param uid   //用户id
     * @param tvFollow  //关注按钮
     * @param value  //是否要关注
     */
    public void followUserWithViews(String uid, TextView tvFollow, Boolean value, LinearLayout layHot, TextView tvFansNum, RoomWidgetController anchorInfoUtil, FollowCallback callback, int indexId) {
        final NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", uid);       // 要关注的主播
        // Unboxes value, so a null Boolean throws NullPointerException before any request is sent.
        params.put("identify", value ? 2 : 1);
        client.getWithParams("https://api.live.example/user/subscribeFollow", params, new FollowResponseHandler(this, layHot, tvFansNum, anchorInfoUtil, value, tvFollow, callback, indexId));
    }

    /**
     * 关注回调
     */
    public interface FollowCallback {
        void onResult(boolean isSuccess);
    }

}
