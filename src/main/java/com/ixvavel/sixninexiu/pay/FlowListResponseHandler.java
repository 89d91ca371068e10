/*
 * Loads the list of flow products for PayFlowActivity. The raw body is logged and parsed into
 * FlowListResult. On a 200 with a non-empty product list, the activity's list is replaced, its
 * views are refilled and the first product becomes the selection shown in the purchase view. A 500
 * opens a maintenance notice dialog, other codes show a toast, and network failures are ignored.
 */
package com.ixvavel.sixninexiu.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FlowListResult;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FlowListResponseHandler extends BaseJsonHttpResponseHandler<FlowListResult> {
    final PayFlowActivity activity;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected FlowListResult parseResponse(String responseStr, boolean z) throws Throwable {
        LogUtil2.info("PayFlow", "获取流量列表数据  rawJsonData = " + responseStr);
        Gson create = new GsonBuilder().create();
        try {
            // Returns null on malformed JSON, which onSuccess treats as no result and ignores.
            return create.fromJson(responseStr, FlowListResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String responseStr, FlowListResult flowListResult) {
        if (flowListResult != null && flowListResult.getCode() == 200 && flowListResult.getData() != null) {
            // A 200 with an empty or missing product list leaves the current list and views
            // untouched.
            if (flowListResult.getData().getProductList() != null && flowListResult.getData().getProductList().size() > 0) {
                // Clearing before addAll replaces the old products instead of appending duplicates
                // on a reload.
                this.activity.flowBeanList.clear();
                this.activity.flowBeanList.addAll(flowListResult.getData().getProductList());
                PayFlowActivity payFlowActivity = this.activity;
                payFlowActivity.fillViewData(payFlowActivity.flowBeanList, 0);
                PayFlowActivity payFlowActivity2 = this.activity;
                // selectFlow must be set before fillBuyView, which is given this first product.
                // The list is known to be non-empty here, so get(0) cannot fail.
                payFlowActivity2.selectFlow = payFlowActivity2.flowBeanList.get(0);
                PayFlowActivity payFlowActivity3 = this.activity;
                payFlowActivity3.fillBuyView(payFlowActivity3.selectFlow);
            }
        } else if (flowListResult != null && flowListResult.getCode() == 500) {
            DialogUtils.showConfirmDialog((Activity) this.activity, "温馨提示", "该省份运营商正在维护，请稍等再次尝试", (DialogUtils.ConfirmCallback) null);
        } else if (flowListResult != null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "获取流量商品信息失败,错误码：" + flowListResult.getCode() + " = " + flowListResult.getMessage());
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, FlowListResult flowListResult) {
    }

    FlowListResponseHandler(PayFlowActivity payFlowActivity) {
        this.activity = payFlowActivity;
    }
}
