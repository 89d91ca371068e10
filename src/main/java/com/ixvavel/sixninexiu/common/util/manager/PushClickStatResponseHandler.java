/*
 * Receives the text reply of a push-click stat request and drops it: neither success nor failure
 * has any effect, and the owner is only held.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class PushClickStatResponseHandler extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner;

    PushClickStatResponseHandler(ZalvoTiaRequestApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }
}
