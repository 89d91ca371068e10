/*
 * Posted by ParsedResponseHandler.onFailure after an IOException, and reports it to onError with a
 * fixed status 500 and network-error text.
 */
package com.ixvavel.sixninexiu.common.net;

class ParsedNetworkErrorTask implements Runnable {
    final ParsedResponseHandler callback;

    ParsedNetworkErrorTask(ParsedResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError(500,"网络错误");
    }
}
