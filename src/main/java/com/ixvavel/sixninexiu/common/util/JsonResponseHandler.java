/*
 * HTTP response handler that passes the result of a sign request to an optional
 * SignRepeatCallback. A failure calls onFailure, and a success passes the raw response text to
 * onSuccess.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class JsonResponseHandler extends BaseJsonHttpResponseHandler<Integer> {

    final SignManager outer;

    final SignManager.SignRepeatCallback callback;

    JsonResponseHandler(SignManager signManager, SignManager.SignRepeatCallback signRepeatCallback) {
        this.outer = signManager;
        this.callback = signRepeatCallback;
    }

    @Override
    protected Integer parseResponse(String s, boolean b) throws Throwable {
        // No body is parsed, so the Integer argument of onSuccess and onFailure stays null here,
        // and callers must rely on the raw string.
        return null;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String s, Integer integer) {
        if(callback!=null )
            callback.onFailure();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String s, Integer integer) {
        if(callback!=null )
            callback.onSuccess(s);
    }
}
