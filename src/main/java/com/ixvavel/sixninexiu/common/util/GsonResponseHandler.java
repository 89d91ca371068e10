/*
 * Response handler that parses each body with Gson into beanClass. It forwards the parsed object
 * and the raw text, with the given callback, to RequestHelper.handleResponse.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class GsonResponseHandler extends BaseJsonHttpResponseHandler {
    final RequestHelper.RequestCallback2 callback;
    final Class beanClass;
    GsonResponseHandler(RequestHelper.RequestCallback2 callback, Class beanClass){
        this.callback = callback;
        this.beanClass = beanClass;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        // An empty failure body goes to callback.error(). Any other body is passed on with a null
        // parsed object.
        if (TextUtils.isEmpty(rawJsonData)){
            callback.error();
        } else {
            RequestHelper.handleResponse(null, rawJsonData, callback);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        RequestHelper.handleResponse(response, rawJsonResponse, callback);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Object responseData = null;
        // A new Gson is built per call. Malformed JSON is logged and yields null, so
        // handleResponse can receive a null response on success too.
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            responseData = gson.fromJson(rawJsonData, beanClass);
        } catch (JsonSyntaxException e) {
            LogUtil2.error("数据解析出错" + e);
            e.printStackTrace();
        }
        return responseData;
    }
}
