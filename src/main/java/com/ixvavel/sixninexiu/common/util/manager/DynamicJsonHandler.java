/*
 * Turns a loopj async HTTP reply into a DynamicResultInfo and reports it to a
 * DynamicResultCallback as a result plus an int status. The library calls parseResponse to build
 * the object with Gson, then passes it to onSuccess or onFailure. Each of those paths ends in
 * exactly one onDynamicResult call. Status 1 comes with the response when it is valid, 2 with null
 * when the device has no network, and 3 with null otherwise.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class DynamicJsonHandler extends BaseJsonHttpResponseHandler<DynamicResultInfo> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.DynamicResultCallback callback;

    DynamicJsonHandler(ZalvoTiaRequestApi apiManager, Callbacks.DynamicResultCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DynamicResultInfo response) {
        // A null response also covers JSON that failed to parse, since parseResponse returns null
        // in that case. For example, code 500 with data present still yields null and status 3.
        if (response == null || response.getCode() != 200 || response.getData() == null || response.getData() == null) {
            callback.onDynamicResult(null, 3);
        } else {
            callback.onDynamicResult(response, 1);
        }
    }

    @Override
    protected DynamicResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        DynamicResultInfo baseResult = null;
        Gson gson = new Gson();
        try {
            baseResult = gson.fromJson(rawJsonData, DynamicResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResult;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicResultInfo errorResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onDynamicResult( null, 3);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onDynamicResult( null, 2);
        }
    }
}
