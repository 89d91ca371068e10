/*
 * Parses a loopj async HTTP reply into FamilyHallResultInfo and reports it to a FamilyHallCallback
 * through onFamilyHall with an int status. parseResponse builds the object with a default Gson and
 * yields null on malformed JSON. The library then hands that object to onSuccess or onFailure.
 * Status 1 carries a valid response, 2 means the device had no network, and 3 covers every other
 * outcome; both 2 and 3 come with a null result.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FamilyHallHandler extends BaseJsonHttpResponseHandler<FamilyHallResultInfo> {

    final ZalvoTiaRequestApi apiManager;
    final Callbacks.FamilyHallCallback callback;

    FamilyHallHandler(ZalvoTiaRequestApi apiManager, Callbacks.FamilyHallCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyHallResultInfo response) {
        // Stricter than the other handlers here: the family list inside data must also be
        // non-null. A payload with code 200 and data but no family list is therefore reported as
        // null with status 3.
        if (response == null || response.getCode() != 200 || response.getData() == null || response.getData().getFamilyList() == null) {
            callback.onFamilyHall(null, 3);
        } else {
            callback.onFamilyHall(response, 1);
        }
    }

    @Override
    protected FamilyHallResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        FamilyHallResultInfo baseResult = null;
        Gson gson = new GsonBuilder().create();
        try {
            baseResult = gson.fromJson(rawJsonData, FamilyHallResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResult;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FamilyHallResultInfo errorResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onFamilyHall(null, 3);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onFamilyHall(null, 2);
        }

    }
}
