/*
 * Reads the payment-check response for an order and reports through PayCheckCallback. Success
 * carries the firstcharge and onePay_money values, and only when code is 200 and is_pay is true.
 * Every other outcome, including network errors, a null body, bad JSON or an unpaid order, calls
 * failure once.
 */
package com.ixvavel.sixninexiu.pay;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PayCheckResponseHandler extends TextHttpResponseHandler {
    final PayOrderManager.PayCheckCallback callback;

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        this.callback.failure();
        LogUtil2.info("22responseString === " + str);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil2.info("33responseString === ");
    }

    PayCheckResponseHandler(PayOrderManager.PayCheckCallback payCheckCallback) {
        this.callback = payCheckCallback;
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String str) {
        if (str != null) {
            LogUtil2.info("11responseString === " + str);
            try {
                // Malformed JSON or a missing data object throws and is reported as failure in the
                // catch.
                JSONObject jSONObject = new JSONObject(str);
                // optString also turns a numeric 200 into "200".
                if ("200".equals(jSONObject.optString("code"))) {
                    // optBoolean and optInt default to false and 0 when a key is absent, so a
                    // missing is_pay counts as unpaid.
                    boolean optBoolean = jSONObject.getJSONObject("data").optBoolean("is_pay");
                    int optInt = jSONObject.getJSONObject("data").optInt("firstcharge");
                    int optInt2 = jSONObject.getJSONObject("data").optInt("onePay_money");
                    if (optBoolean) {
                        this.callback.success(optInt, optInt2);
                    } else {
                        this.callback.failure();
                    }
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
