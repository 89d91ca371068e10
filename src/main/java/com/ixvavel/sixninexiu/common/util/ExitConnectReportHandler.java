/*
 * Sends the exit-connect report response to the log and nothing else. Parse errors and request
 * failures are swallowed.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

class ExitConnectReportHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {


    @Override
    public void onSuccess(int i, Header[] headers, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        LogUtil2.log(RoomConnectApi.scheme, "https://api.liveshow.example/live/audoconnectV2/exitConnectReportrawJsonResponse = " + rawJsonResponse);
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo resultInfo = null;
        try {
            // Catches any exception, not only syntax errors, so a bad body is logged and reaches
            // onSuccess as null.
            resultInfo = new Gson().fromJson(rawJsonData, BaseResultInfo.class);
        }catch (Exception e){
            LogUtil2.log(e.toString());
        }
        return resultInfo;
    }

    /**
     * Failures are ignored, with no log and no retry.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

    }

}
