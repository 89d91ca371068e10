/*
 * Posted by ParsedResponseHandler.onResponse when the response is null, and calls onError with
 * fixed status 500 and request-failed text.
 */
package com.ixvavel.sixninexiu.common.net;

class ParsedRequestFailedTask implements Runnable {
    final ParsedResponseHandler callback;

    ParsedRequestFailedTask(ParsedResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError(500,"网络请求失败!");
    }
}
