/*
 * Parses a JSON reply into MyPropsResult with Gson and, for a code-200 result with data, rebuilds
 * the owner fragment's prop lists and pages. Otherwise it sets the owner's state view to error, or
 * to no-network with a toast when the network is down. It writes straight into the owner's
 * package-visible fields.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyPropsResult;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class MyPropsResponseHandler extends BaseJsonHttpResponseHandler<MyPropsResult> {
    final MyPropsFragment owner;

    MyPropsResponseHandler(MyPropsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyPropsResult response) {
        // response is null when parseResponse hit malformed JSON, which lands in the error branch.
        if (response != null && response.getCode() == 200 && null != response.getData()) {
            owner.stateView.showContent();
            // All five collections are cleared first, so a repeated success replaces the data
            // instead of appending to it.
            owner.allProps.clear();
            owner.carProps.clear();
            owner.privilegeProps.clear();
            owner.giftProps.clear();
            owner.pageViews.clear();
            owner.carProps.addAll(response.getData().getCarlist());
            owner.privilegeProps.addAll(response.getData().getViplist());
            owner.giftProps.addAll(response.getData().getGiftlist());
            // removeZeroGift runs on privilegeProps before it is copied into allProps, so allProps
            // receives the filtered list; allProps order is car, then privilege, then gift.
            owner.removeZeroGift(owner.privilegeProps);
            owner.allProps.addAll(owner.carProps);
            owner.allProps.addAll(owner.privilegeProps);
            owner.allProps.addAll(owner.giftProps);
            // initPages runs only after every list is filled; pageViews was emptied above.
            owner.initPages();
        } else {
            owner.stateView.showError();
        }
    }

    @Override
    protected MyPropsResult parseResponse(String rawJsonData, boolean isFailure) {
        Gson gson = new GsonBuilder().create();
        MyPropsResult result = null;
        try {
            result = gson.fromJson(rawJsonData, MyPropsResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyPropsResult errorResponse) {
        // With the network available the failure is shown as an error; without it, a toast plus
        // the no-network state.
        if (NetworkUtils.isNetworkAvailable()) {
            owner.stateView.showError();
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            owner.stateView.showNoNetwork();
        }
    }
}
