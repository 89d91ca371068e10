/*
 * Receives the reply to the clean-user-mic-score request sent through RoomConnectApi. The reply is
 * only logged, and no other code acts on it.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

/**
 * 清理麦克风分数响应处理器
 */
class CleanMicScoreResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // Logs the raw body under RoomConnectApi's scheme tag, prefixed with the endpoint path.
        Logger.e(RoomConnectApi.scheme, "https://api.example/live/audoconnectV2/cleanUserMicScore    rawJsonResponse = " + rawJsonResponse);
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Returns null when the body cannot be parsed; the error is printed and not rethrown.
        BaseResultInfo gson = null;
        try {
            Gson parser = new Gson();
            gson = parser.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            Logger.printError(e.toString());
        }

        return gson;
    }

    /**
     * Failures are ignored, with no retry and no message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

    }
}
