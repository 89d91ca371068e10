/*
 * Response handler for a share request that only logs the outcome. On success and on failure
 * alike, it resets the shared SocialShareHelper.currentVideoId to an empty string, so each
 * completed request clears it.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ShareSockResponseHandler extends AsyncHttpResponseHandler {

    ShareSockResponseHandler() {

    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        LogUtil2.c("FOLLOW_SHARESOCK req onSuccess");
        SocialShareHelper.currentVideoId = "";
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] error, Throwable throwable) {
        LogUtil2.c("FOLLOW_SHARESOCK req onFailure");
        SocialShareHelper.currentVideoId = "";
    }
}
