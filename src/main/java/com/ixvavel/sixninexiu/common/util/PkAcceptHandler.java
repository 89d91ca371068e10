/*
 * Handles the server's reply to accepting a PK. parseResponse maps the body to AnchorPKlevel with
 * Gson, and on malformed JSON it shows a toast and yields null. onSuccess ignores that object and
 * reads code and message from the raw string.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PkAcceptHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final PkPanel owner;
    final Boolean  acceptToast;

    PkAcceptHandler(PkPanel panel, Boolean add) {
        this.owner = panel;
        this.acceptToast = add;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String result, AnchorPKlevel response) {
        LogUtil2.log("PK--PK是否接受"+result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonInfo = new JSONObject(result);
                // A missing code reads as 0, so it counts as a failure and only the message is
                // logged.
                int code = jsonInfo.optInt("code");
                String message = jsonInfo.optString("message");
                if (code == 200) {
                    // The acceptance toast appears only when the handler was created with
                    // acceptToast true.
                    if (acceptToast){
                        ToastUtil2.showToastWithContext(owner.context,"接受成功，开始PK");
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
    protected AnchorPKlevel parseResponse(String result, boolean isFromCache) throws Throwable {
        AnchorPKlevel response = null;
        try {
            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(result, AnchorPKlevel.class);
        } catch (JsonSyntaxException jse) {
            jse.printStackTrace();
            ToastUtil2.showToastWithContext(owner.context, "数据解析异常，请重试");
        }
        return response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel errorResponse) {
        // Every failure logs the same message, whatever the status or cause.
        AppUtils.logMessage("连接超时！");
    }
}
