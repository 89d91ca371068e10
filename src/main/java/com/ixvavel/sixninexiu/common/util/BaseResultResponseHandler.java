/*
 * Parses a JSON reply into a BaseResultInfo with Gson and shows a toast. The success path, the
 * failure path and a parse error in parseResponse all show the same fixed toast text. Neither
 * callback reads the parsed result.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

class BaseResultResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
        ToastUtils.showToastWithContext(AppGlobals.appContext, "举报成功");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        ToastUtils.showToastWithContext(AppGlobals.appContext, "举报成功");
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Returns null when the body is not valid JSON for BaseResultInfo. A JsonSyntaxException
        // is caught here and toasted rather than thrown to the caller.
        BaseResultInfo result = null;
        Gson mGson = new GsonBuilder().create();
        try {
            result = mGson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(AppGlobals.appContext, "举报成功");
        }
        return result;
    }
}
