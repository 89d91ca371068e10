/*
 * Turns the sign-info HTTP reply into a SignInfoNew using Gson and reports the outcome to the
 * SignManager.SignInfoCallback. With a null callback, every outcome is a no-op. Otherwise each
 * reply ends in one call, either onSuccess or onFailure.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SignInfoNew;

import cz.msebera.android.httpclient.Header;

class SignInfoResponseHandler extends BaseJsonHttpResponseHandler<SignInfoNew> {
    final SignManager host;
    final SignManager.SignInfoCallback callback;

    SignInfoResponseHandler(SignManager host, SignManager.SignInfoCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SignInfoNew response) {
        if(callback != null){
            // A null response, including one from an unparseable body, is reported as a failure
            // rather than passed on.
            if(response != null) {
                callback.onSuccess(response);
            }else{
                callback.onFailure();
            }
        }
    }

    @Override
    protected SignInfoNew parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        SignInfoNew info = null;
        try {
            info = gson.fromJson(rawJsonData, SignInfoNew.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SignInfoNew errorResponse) {
        if(callback != null) callback.onFailure();
    }
}
