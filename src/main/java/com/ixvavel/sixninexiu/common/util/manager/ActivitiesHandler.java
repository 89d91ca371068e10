/*
 * Turns the text response of the activities request into an ActivitiesResult and reports it to the
 * callback with a status number. A valid result goes out with 1. A failed request gives 2, after a
 * no-network toast, when the device is offline, and 3 otherwise. Any other success body, whether
 * null, unparsed, with a code other than 200 or without a data list, gives null with 3.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivitiesResult;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 获取活动
 */
class ActivitiesHandler extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner; final Callbacks.ActivitiesCallback callback;
    ActivitiesHandler(ZalvoTiaRequestApi owner, Callbacks.ActivitiesCallback callback) { this.owner = owner; this.callback = callback; }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The connectivity check separates an offline failure, which gets the toast and status 2,
        // from every other failure, which gets a silent 3.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onActivities(null, 3);
        }else{
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onActivities(null, 2);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            ActivitiesResult baseResultInfo = GsonUtils.fromJson2(responseString,ActivitiesResult.class);
            // The result is accepted only when every level is present: the parsed object, code
            // 200, its data and the list inside the data.
            if (baseResultInfo!= null && baseResultInfo.getCode() == 200 && baseResultInfo.getData()!= null
                    && baseResultInfo.getData().getList() != null) {
                callback.onActivities(baseResultInfo, 1);
            }else {
                callback.onActivities(null, 3);
            }
        } else {
            callback.onActivities(null, 3);
        }
    }
}
