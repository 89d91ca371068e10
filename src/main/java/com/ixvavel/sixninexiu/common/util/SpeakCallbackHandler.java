package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Reply to the speak report; it is only logged.
 */
class SpeakCallbackHandler extends TextHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil2.debug(RoomConnectApi.scheme, "speakCallback = " + responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil2.debug(RoomConnectApi.scheme, "speakCallback failed " + statusCode);
    }
}
