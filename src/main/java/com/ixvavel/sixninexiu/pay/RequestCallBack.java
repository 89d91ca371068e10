package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.common.net.TextResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Text response handler that hands the body to onSuccess(status, body) and a failure to
 * onFailure(status, error, body); the headers are not passed on.
 */
public abstract class RequestCallBack extends TextResponseHandler {

    public abstract void onSuccess(int statusCode, String responseString);

    public abstract void onFailure(int statusCode, Throwable error, String responseString);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
        onSuccess(statusCode, rawJsonResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable error) {
        onFailure(statusCode, error, rawJsonData);
    }
}
