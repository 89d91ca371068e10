/*
 * Handles the server's reply to a PK start request made from a PkPanel. parseResponse turns the
 * body into an AnchorPKlevel with Gson, but onSuccess ignores that object and reads code and
 * message from the raw string. A code of 200 stores the requested pkType on the panel, opens its
 * begin panel and shows a success toast. Any other code, an empty body or a JSON error in
 * onSuccess only goes to AppUtils.logMessage.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PkStartResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final PkPanel owner;
    final int pkType;

    PkStartResponseHandler(PkPanel pkPanel, int i) {
        this.owner = pkPanel;
        this.pkType = i;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, AnchorPKlevel anchorPKlevel) {
        LogUtil2.log("PK--MVP PK开始" + str);
        if (TextUtils.isEmpty(str)) {
            AppUtils.logMessage("服务端异常！");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            // optInt returns 0 when code is missing, so such a body takes the else branch and logs
            // message, which optString gives as empty.
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");

            if (code == 200) {
                owner.pkType = pkType;
                // Only a pkType of 32 passes true to showBeginPanel; every other value passes
                // false.
                if (pkType == 32) {
                    owner.showBeginPanel(true);
                } else {
                    owner.showBeginPanel(false);
                }
                ToastUtils.showToastWithContext(owner.context, "发起PK成功");
            } else {
                AppUtils.logMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logMessage("数据解析出错");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String str, boolean z) throws Throwable {
        AnchorPKlevel anchorPKlevel = null;
        // A JsonSyntaxException is caught and shown as a toast, and the result is then null.
        try {
            anchorPKlevel = new GsonBuilder().create().fromJson(str, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(owner.context, "数据解析异常，请重试");
        }
        return anchorPKlevel;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, AnchorPKlevel anchorPKlevel) {
        // Every failure, whatever its status or cause, is logged as a connection timeout.
        AppUtils.logMessage("连接超时！");
    }
}
