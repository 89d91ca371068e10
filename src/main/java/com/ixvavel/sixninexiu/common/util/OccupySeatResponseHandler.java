/*
 * Reads the occupy-seat request's JSON reply and shows a result based on its "code" string. 200
 * reports success, 4601 reports too few sofas, and 4202 passes the whole JSON to
 * showInsufficientBalance. 9002 and 9003 open the account identity dialog with the code and
 * "message", and any other code shows a retry toast.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 抢座响应处理
 */
class OccupySeatResponseHandler extends TextHttpResponseHandler {
    final LiveOccupySeatManager outer;

    OccupySeatResponseHandler(LiveOccupySeatManager manager) {
        this.outer = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String jsonResult) {
        // A null body shows nothing at all.
        if (jsonResult != null) {
            try {
                JSONObject json = new JSONObject(jsonResult);
                // optString returns an empty string when "code" is missing, so such a reply falls
                // through to the retry toast.
                String code = json.optString("code");
                if ("200".equals(code)) {
                    ToastUtils.showToastWithContext(this.outer.context, "抢座成功");
                } else if ("4601".equals(code)) {
                    ToastUtils.showToastWithContext(this.outer.context, "沙发数量不足");
                } else if ("4202".equals(code)) {
                    this.outer.showInsufficientBalance(this.outer.context, json);
                } else if ("9002".equals(code) || "9003".equals(code)) {
                    String codeInfo = json.optString("message");
                    AccountIdentityDialog.Companion.showDialog(this.outer.context, code, codeInfo);
                } else {
                    ToastUtils.showToastWithContext(this.outer.context, "抢座失败，请重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
