/*
 * HTTP text response handler that ignores the outcome: the success and failure callbacks are both
 * empty, and the stored owner is not read anywhere in this class.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class EmptyResponseHandler extends TextHttpResponseHandler {
    final TxImUikitWrapper owner;

    EmptyResponseHandler(TxImUikitWrapper notificationManager) {
        owner = notificationManager;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String s, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String s) {
    }
}
