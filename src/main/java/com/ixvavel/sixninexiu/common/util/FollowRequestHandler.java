/*
 * JSON response handler for followUser requests: parseResponse turns the raw body into a
 * BaseResultInfo with Gson, and onSuccess reports true to the owning FollowController only when
 * that result's code is 200. A transport failure, a null result or any other code reports false.
 * When the server supplies a non-empty message it is shown as a toast after the result is
 * reported.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

class FollowRequestHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final FollowController owner;

    FollowRequestHandler(FollowController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
        owner.onFollowResult(false);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        if (response != null && response.getCode() == 200) {
            owner.onFollowResult(true);
        } else {
            owner.onFollowResult(false);
        }
        if(response != null && !TextUtils.isEmpty(response.getMessage())){
            ToastUtil2.showToast(response.getMessage());
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo result = null;
        try {
            // A malformed body is printed, a parse-error toast is shown through the app context
            // and null is returned, which onSuccess then reports as a failure.
            result = gson.fromJson(rawJsonData, BaseResultInfo.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
        }
        return result;
    }
}
