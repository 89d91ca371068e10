/*
 * Turns the enter-room response into a RoomInfoCallback call. parseResponse logs the raw body and
 * maps it to EnterRoomResultInfo with Gson. onSuccess passes the result's data to
 * callback.onSuccess, or calls onFailure when parsing gave null. A transport failure also calls
 * onFailure.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;

import cz.msebera.android.httpclient.Header;

class EnterRoomResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final RoomWidgetController.RoomInfoCallback callback;

    EnterRoomResponseHandler(RoomWidgetController.RoomInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String rawJsonData,
                          EnterRoomResultInfo result) {
        // A null result here comes from a JsonSyntaxException caught in parseResponse, so
        // malformed JSON with a success status is reported as a failure.
        if (result != null) {
            callback.onSuccess(result.getData());
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, EnterRoomResultInfo errorResponse) {
        callback.onFailure();
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure)
            throws Throwable {
        LogUtil2.info("LiveUtil", "获取token 信息 " + rawJsonData);
        Gson gson = new GsonBuilder().create();
        EnterRoomResultInfo result = null;
        try {
            result = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
