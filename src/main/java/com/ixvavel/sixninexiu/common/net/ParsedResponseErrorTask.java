/*
 * Posted when parsing or dispatch inside ParsedResponseHandler.onResponse throws. It passes the
 * HTTP status from response.code(), not the body's result code, to onError with a fixed retry
 * message.
 */
package com.ixvavel.sixninexiu.common.net;

import okhttp3.Response;

class ParsedResponseErrorTask implements Runnable {
    final ParsedResponseHandler callback;
    final Response response;

    ParsedResponseErrorTask(ParsedResponseHandler callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onError(response.code(),"网络异常!请重试");
    }
}
