/*
 * Loads read history for a ReadHistoryFragment. The owner's firstLoad flag drives a loading view:
 * onStart shows it only while firstLoad is set, and onSuccess or onFailure hides it and clears the
 * flag, so later requests run without it. Parsed data goes to showHistory, and a failure passes
 * null to showHistory after a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ReadResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class ReadResponseHandler extends BaseJsonHttpResponseHandler<ReadResultInfo> {

    final ReadHistoryFragment owner;

    ReadResponseHandler(ReadHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ReadResultInfo response) {
        // The loading view is hidden before the data check, so it goes away even when the body
        // carries no data.
        if (owner.firstLoad) {
            owner.loadingView.setVisibility(View.GONE);
            owner.firstLoad = false;
        }
        // A success whose body parsed to null or lacks data leaves the shown history as it was.
        if (response != null && response.getData() != null) {
            owner.showHistory(response.getData());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner.firstLoad) {
            owner.loadingView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected ReadResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = (new GsonBuilder()).create();
        ReadResultInfo resultInfo = null;
        try {
            // Gson turns the raw JSON text into a ReadResultInfo.
            resultInfo = gson.fromJson(rawJsonData, ReadResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Rethrowing after logging makes a JSON syntax error count as a failure, so it reaches
            // onFailure with a null response instead of onSuccess.
            throw e;
        }
        return resultInfo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ReadResultInfo response) {
        // This mirrors onSuccess, so the loading view is cleared whichever way the first request
        // ends.
        if (owner.firstLoad) {
            owner.loadingView.setVisibility(View.GONE);
            owner.firstLoad = false;
        }
        ToastUtils.showToastWithContext(owner.getActivity(), "网络异常");
        // Unlike onSuccess, the failure path still calls showHistory, passing null.
        owner.showHistory(null);
        throwable.printStackTrace();
    }
}
