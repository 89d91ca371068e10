package com.ixvavel.sixninexiu.pay;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Passes the create-order reply body to CreateOrderCallback; the callback reads the order from it.
 * A failed request reports failure.
 */
class CreateOrderResponseHandler extends TextHttpResponseHandler {
    final PayOrderManager.CreateOrderCallback callback;

    CreateOrderResponseHandler(PayOrderManager.CreateOrderCallback createOrderCallback) {
        this.callback = createOrderCallback;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        this.callback.failure();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        this.callback.success(str);
    }
}
