/*
 * Posted when the body is empty or parseBaseResponse returns null. It reports the HTTP status from
 * response.code() to onError with fixed request-failed text.
 */
package com.ixvavel.sixninexiu.common.net;

import okhttp3.Response;

class ParsedResponseFailedTask implements Runnable {
    final ParsedResponseHandler callback;
    final Response response;

    ParsedResponseFailedTask(ParsedResponseHandler callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onError(response.code(),"网络请求失败!");
    }
}
