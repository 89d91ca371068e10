/*
 * Handles a JSON reply for a PkPanel request. When the body's code is 200, the target view is
 * shown or hidden according to the visible flag given at construction, and a matching toast is
 * shown. The body is parsed twice: once by Gson in parseResponse, and again as a JSONObject in
 * onSuccess, whose result is the only one used. Other codes, empty bodies, bad JSON and connection
 * failures only log fixed messages.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PkLevelResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final PkPanel presenter;
    /**
     * Chosen state. true makes the target view VISIBLE, and false makes it INVISIBLE, so it still
     * takes layout space.
     */
    final boolean visible;
    final View targetView;

    PkLevelResponseHandler(PkPanel presenter, boolean visible, View targetView) {
        this.presenter = presenter;
        this.visible = visible;
        this.targetView = targetView;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPKlevel response) {

        LogUtil2.info("PK--开始匹配" + rawJsonResponse);
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject object = new JSONObject(rawJsonResponse);
                // optInt returns 0 when code is missing, so such a body takes the non-200 branch.
                // That branch logs message, which optString gives as an empty string when absent.
                int code = object.optInt("code");
                String message = object.optString("message");
                if (code == 200) {
                    if (visible) {
                        targetView.setVisibility(View.VISIBLE);
                        ToastUtils.showToastWithContext(AppGlobals.appContext, "接受好友邀请已开启");
                    } else {
                        targetView.setVisibility(View.INVISIBLE);
                        ToastUtils.showToastWithContext(AppGlobals.appContext, "接受好友邀请已关闭");
                    }

                } else {
                    AppUtils.logMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错");
            }

        } else {
            AppUtils.logMessage("服务端异常！");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Returns null on malformed JSON, after a toast through the presenter's context. onSuccess
        // does not read this value.
        AnchorPKlevel result = null;
        Gson mGson = new GsonBuilder().create();
        try {
            result = mGson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(presenter.context, "数据解析异常，请重试");
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel errorResponse) {
        AppUtils.logMessage("连接超时！");
    }
}
