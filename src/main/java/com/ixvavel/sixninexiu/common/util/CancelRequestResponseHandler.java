/*
 * Handles the reply to a voice-connect cancel request. A successful reply logs the raw JSON and
 * resets ConnectVoiceInfo.myRequsetStatus to 0. A failure leaves everything unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;

import cz.msebera.android.httpclient.Header;

class CancelRequestResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.e(RoomConnectApi.scheme, "https://api.liveshow.example/live/audoconnectV2/cancelRequest    rawJsonResponse = " + rawJsonResponse);
        ConnectVoiceInfo.myRequsetStatus = 0;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Gson turns the body into a BaseResultInfo. Any parse exception is logged and yields
        // null, so onSuccess can receive a null response; that is harmless here because onSuccess
        // never reads it.
        BaseResultInfo bookFromJson = null;
        try {
            Gson gson = new Gson();
            bookFromJson = gson.fromJson(rawJsonData, BaseResultInfo.class);

        } catch (Exception e) {
            LogUtil2.e(e.toString());
        }
        return bookFromJson;
    }
}
