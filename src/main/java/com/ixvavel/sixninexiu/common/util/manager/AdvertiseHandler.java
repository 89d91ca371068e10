/*
 * Handles the advertise request in two steps. parseResponse turns the raw JSON into an
 * AdvertiseResultInfo with Gson. onSuccess then passes the ad list on only when the code is 200
 * and the list holds at least one entry. Every other case calls back with null, including a parse
 * error, an empty list or a failed request.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;

import cz.msebera.android.httpclient.Header;

/** 获取广告，按返回码判断回调数据 */
class AdvertiseHandler extends BaseJsonHttpResponseHandler<AdvertiseResultInfo> {
    final ZalvoTiaRequestApi owner; final Callbacks.AdvertiseCallback callback;

    AdvertiseHandler(ZalvoTiaRequestApi owner, Callbacks.AdvertiseCallback callback) { this.owner = owner; this.callback = callback; }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AdvertiseResultInfo response) {
        if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
            callback.onAdvertises(response.getData());
        }else {
            callback.onAdvertises(null);
        }
    }

    @Override
    protected AdvertiseResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        // A fresh Gson is built on each parse, and the isFailure flag is ignored. A
        // JsonSyntaxException is printed and leaves result null, which onSuccess then reports as
        // null.
        Gson gson = new GsonBuilder().create();
        AdvertiseResultInfo result = null;
        try {
            result = gson.fromJson(rawJsonData, AdvertiseResultInfo.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AdvertiseResultInfo response) {
        callback.onAdvertises(null);
    }
}
