/*
 * Passes the user-info response to UserInfoCallback unchanged. Any successful HTTP response
 * becomes success with the raw text, with no check of its code or content, and any HTTP failure
 * becomes failure.
 */
package com.ixvavel.sixninexiu.pay;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class UserInfoFetchResponseHandler extends TextHttpResponseHandler {
    final PayOrderManager.UserInfoCallback callback;

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        this.callback.failure();
    }

    UserInfoFetchResponseHandler(PayOrderManager.UserInfoCallback userInfoCallback) {
        this.callback = userInfoCallback;
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String str) {
        this.callback.success(str);
    }
}
