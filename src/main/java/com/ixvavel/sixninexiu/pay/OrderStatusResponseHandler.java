/*
 * Turns the order-status response into exactly one OrderStatusCallback call: success with
 * data.status when code is "200", and failure otherwise, including network errors, a null body and
 * bad JSON.
 */
package com.ixvavel.sixninexiu.pay;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class OrderStatusResponseHandler extends TextHttpResponseHandler {
    final PayOrderManager.OrderStatusCallback callback;

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        this.callback.failure();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    OrderStatusResponseHandler(PayOrderManager.OrderStatusCallback orderStatusCallback) {
        this.callback = orderStatusCallback;
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String str) {
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // optString also converts a numeric code, so both 200 and "200" pass; a missing
                // code gives an empty string and fails.
                if ("200".equals(jSONObject.optString("code"))) {
                    // A missing data object throws and lands in failure; a missing status becomes
                    // 0 through optInt.
                    this.callback.success(jSONObject.getJSONObject("data").optInt("status"));
                } else {
                    this.callback.failure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.failure();
            }
        } else {
            this.callback.failure();
        }
    }
}
