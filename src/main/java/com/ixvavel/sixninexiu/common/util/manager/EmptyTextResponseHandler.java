/*
 * Text response handler whose success and failure hooks both do nothing, so a request sent with it
 * has no visible outcome. The stored manager is never read here.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class EmptyTextResponseHandler extends TextHttpResponseHandler {

    final ZalvoTiaRequestApi manager;

    EmptyTextResponseHandler(ZalvoTiaRequestApi manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

    }
}
