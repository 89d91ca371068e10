/*
 * Logs whether the follow-share request failed or succeeded and, in both cases, resets
 * SocialShareHelper.currentRoomId to an empty string, so the stored room id is cleared after every
 * completed request.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * <p>
 * 关注分享请求回调
 * </p>
 */
class FollowShareResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtil2.log("FOLLOW_SHARESOCK req onFailure");
        SocialShareHelper.currentRoomId = "";
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LogUtil2.log("FOLLOW_SHARESOCK req onSuccess");
        SocialShareHelper.currentRoomId = "";
    }
}
