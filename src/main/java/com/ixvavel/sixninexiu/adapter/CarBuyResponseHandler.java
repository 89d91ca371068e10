/*
 * Handles the HTTP reply to a car purchase request for CarShopAdapter. onStart creates and shows a
 * loading dialog stored in the adapter's searchDialog field, and onSuccess or onFailure dismisses
 * it, so onStart must run before either. A successful body is parsed as JSON, and its code, the
 * whole object and the car's name go to the adapter's handleBuyResult.
 */
package com.ixvavel.sixninexiu.adapter;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.Car;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class CarBuyResponseHandler extends TextHttpResponseHandler {
    final CarShopAdapter adapter;
    final Car car;

    CarBuyResponseHandler(CarShopAdapter carShopAdapter, Car car) {
        this.adapter = carShopAdapter;
        this.car = car;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        // Failure only logs the body and closes the dialog; no message is shown to the user.
        Log.e("buyCar", "onFailure" + str);
        this.adapter.searchDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("buyCar", "start");
        this.adapter.searchDialog = DialogUtils.createLoadingDialog(this.adapter.activity, "\u8d2d\u4e70\u4e2d...", true);
        this.adapter.searchDialog.show();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        Log.e("buyCar", "onSuccess" + str);
        this.adapter.searchDialog.dismiss();
        // A null body ends here with the dialog closed and nothing passed to the adapter.
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("code");
                CarShopAdapter carShopAdapter = this.adapter;
                carShopAdapter.handleBuyResult(optString, jSONObject, this.car.getName());
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.logMessage("\u8d2d\u4e70\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
            }
        }
    }
}
