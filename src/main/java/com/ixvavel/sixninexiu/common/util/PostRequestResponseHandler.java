/*
 * Handles the reply to a JSON HTTP request by parsing the body with Gson into the given class.
 * Success and failure both pass the raw text to RequestHelper.handleResponse with the callback. A
 * failure with no body calls callback.error() instead.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class PostRequestResponseHandler extends BaseJsonHttpResponseHandler {

    // callback
    final RequestHelper.RequestCallback2 callback;

    // type
    final Class type;

    PostRequestResponseHandler(RequestHelper.RequestCallback2 callback, Class responseType) {
        this.callback = callback;
        this.type = responseType;
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response) {
        // With an empty or null body on failure there is nothing to parse, so only error() runs.
        if (TextUtils.isEmpty(rawJsonData)) {
            callback.error();
            return;
        }
        // The parsed failure object is dropped; handleResponse gets null and decides from the raw
        // text alone.
        RequestHelper.handleResponse(null, rawJsonData, callback);
    }

    public void onSuccess(int statusCode, Header[] headers, String rawJsonData, Object response) {
        RequestHelper.handleResponse(response, rawJsonData, callback);
    }

    /**
     * Malformed JSON is printed and yields null instead of an exception, so the response object
     * handed on can be null.
     */
    protected Object parseResponse(String rawJsonData, boolean isFromCache) throws Throwable {
        Object object = null;
        Gson gson = new GsonBuilder().create();
        try {
            object = gson.fromJson(rawJsonData, type);
            return object;
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
        return object;
    }
}
