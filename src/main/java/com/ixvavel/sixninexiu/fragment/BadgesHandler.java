/*
 * Fetches badge data for PersonalCenterFragment. The JSON body is parsed into a BadgesResult with
 * Gson, and only a result with code 200 and non-null data is stored in the owner's badgesData
 * field.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BadgesResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class BadgesHandler extends BaseJsonHttpResponseHandler<BadgesResult> {
    final PersonalCenterFragment owner;

    BadgesHandler(PersonalCenterFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, BadgesResult badgesResult) {
        // A null result (including one from unparsable JSON), a code other than 200, or missing
        // data all show the same failure toast through the application context, and badgesData
        // keeps its previous value.
        if ((badgesResult == null) || (badgesResult.getCode() != 200) || (badgesResult.getData() == null)) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据请求失败，请刷新页面。");
        } else {
            owner.badgesData = badgesResult.getData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected BadgesResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BadgesResult result = null;
        Gson gson = new GsonBuilder().create();
        try {
            result = gson.fromJson(rawJsonData, BadgesResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Transport failures show no toast and leave badgesData unchanged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BadgesResult badgesResult) {
    }
}
