/*
 * Handles the HTTP response to a charge-order request for MobileCardInputActivity. It first closes
 * the activity's progress dialog. It then either stores the returned order id and starts the order
 * check, or posts what code 5 to the activity's uiHandler, which ChargeResultHandler treats as a
 * failed charge.
 */
package com.ixvavel.sixninexiu.pay;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class ChargeOrderResponseHandler extends TextHttpResponseHandler {

    final MobileCardInputActivity activity;

    ChargeOrderResponseHandler(MobileCardInputActivity mobileCardInputActivity) {
        this.activity = mobileCardInputActivity;
    }

    public void onStart() {
        super.onStart();
    }

    public void onSuccess(int i, Header[] headerArr, String str) {
        if (this.activity.mDialog.isShowing()) {
            this.activity.mDialog.dismiss();
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString turns a numeric code into text too, so both 200 and "200" pass; a missing
            // "data" object makes the next line throw, and the catch then reports failure.
            if ("200".equals(jSONObject.optString("code"))) {
                // Stored on the activity, where OrderCheckListener reads it when it asks for the
                // payment status.
                this.activity.orderID = jSONObject.optJSONObject("data").optString("orderid");
                this.activity.checkOrder();
                this.activity.clearEditText();
                return;
            }
            this.activity.uiHandler.sendEmptyMessage(5);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.uiHandler.sendEmptyMessage(5);
        }
    }

    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        if (this.activity.mDialog.isShowing()) {
            this.activity.mDialog.dismiss();
        }
        this.activity.uiHandler.sendEmptyMessage(5);
    }
}
