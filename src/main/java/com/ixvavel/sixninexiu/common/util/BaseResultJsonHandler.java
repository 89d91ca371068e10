/*
 * Handles a JSON request whose body Gson parses into BaseResultInfo. When showLoading is set, it
 * also shows the static AppUtils loading dialog from onStart until success or failure. Only
 * onSuccess passes the result to the callback; a failure just closes the dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

class BaseResultJsonHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final Context context;
    /**
     * When false, the handler never touches AppUtils.loadingDialog in any of its callbacks.
     */
    final boolean showLoading;
    final AppUtils.ResultCallback callback;

    BaseResultJsonHandler(boolean showLoading, Context context, AppUtils.ResultCallback resultCallback) {
        this.showLoading = showLoading;
        this.context = context;
        this.callback = resultCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The context is cast to Activity, so a request with showLoading needs an Activity
        // context. An Activity that is already finishing gets no dialog.
        if (showLoading && context != null && !((Activity) context).isFinishing()) {
            // The dialog is kept in a static field, so one still showing is dismissed before a later
            // request overwrites the reference.
            if (AppUtils.loadingDialog != null && AppUtils.loadingDialog.isShowing()) {
                AppUtils.loadingDialog.dismiss();
            }
            AppUtils.loadingDialog = AppUtils.createLoadingDialog(context, "加载中……", false);
            AppUtils.loadingDialog.show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, BaseResultInfo baseResultInfo) {
        if (showLoading && AppUtils.loadingDialog != null) {
            if (AppUtils.loadingDialog.isShowing()) {
                AppUtils.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResultInfo baseResultInfo) {
        if (showLoading && AppUtils.loadingDialog != null) {
            if (AppUtils.loadingDialog.isShowing()) {
                AppUtils.loadingDialog.dismiss();
            }
        }
        // The callback can receive null, because parseResponse returns null when Gson rejects the
        // body and onSuccess still runs with that value.
        if (callback != null) {
            callback.onResult(baseResultInfo);
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected BaseResultInfo parseResponse(String str, boolean z) throws Throwable {
        // A new Gson is built for each response. A JsonSyntaxException is printed and turned into
        // null; any other throwable goes back to the base class.
        Gson create = new GsonBuilder().create();
        try {
            return create.fromJson(str, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
