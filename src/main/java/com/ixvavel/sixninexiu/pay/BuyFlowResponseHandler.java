/*
 * Handles the response to a flow-package purchase request made from PayFlowActivity. The body is
 * parsed into BaseResultInfo, and both outcomes first close the activity's progress dialog. A code
 * of 200 then closes the purchase popup, shows a success toast and reloads the user's info through
 * the activity.
 */
package com.ixvavel.sixninexiu.pay;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class BuyFlowResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final PayFlowActivity activity;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected BaseResultInfo parseResponse(String responseStr, boolean z) throws Throwable {
        // A JSON syntax error returns null rather than throwing, so onSuccess receives null and
        // shows no toast.
        Gson create = new GsonBuilder().create();
        try {
            return create.fromJson(responseStr, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, BaseResultInfo baseResultInfo) {
        // Dismisses only when the activity is still alive and the dialog exists and is showing, so
        // a response that arrives after the screen has closed does nothing here.
        if (!this.activity.isFinishing() && this.activity.mDilaog != null && this.activity.mDilaog.isShowing()) {
            this.activity.mDilaog.dismiss();
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String responseStr, BaseResultInfo baseResultInfo) {
        if (!this.activity.isFinishing() && this.activity.mDilaog != null && this.activity.mDilaog.isShowing()) {
            this.activity.mDilaog.dismiss();
        }
        if (baseResultInfo != null && baseResultInfo.getCode() == 200) {
            if (this.activity.popbuy != null) {
                this.activity.popbuy.dismiss();
            }
            ToastUtils.showToastWithContext(AppGlobals.appContext, "购买流量包成功，可通过手机营业厅查询流量");
            this.activity.getUserInfo();
        } else if (baseResultInfo != null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "购买流量包失败，code = " + baseResultInfo.getCode() + " message = " + baseResultInfo.getMessage());
        }
    }

    BuyFlowResponseHandler(PayFlowActivity payFlowActivity) {
        this.activity = payFlowActivity;
    }
}
