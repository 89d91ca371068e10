/*
 * Handles the HTTP reply to a rescue request made through ListBinder. A network failure shows a
 * retry toast, and a success body is parsed as JSON whose "code" picks the outcome. 200 toasts
 * success and clears the black-house flag when operator is 1. It also reveals the punishment view,
 * posts a ShowViewRunnable and schedules message 1 on the timer handler. 401 passes the whole
 * object to the balance-not-enough prompt, and other codes toast failure with the server's
 * message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/** package-private */
class RescueResponseHandler extends TextHttpResponseHandler {
    final int operator;
    final ListBinder helper;

    RescueResponseHandler(ListBinder helper, int operator) {
        super();

        this.helper = helper;

        this.operator = operator;
    }

    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        ToastUtils.showToastWithContext(helper.activity, "网络异常，请重试");
    }

    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        // A null body is ignored, and malformed JSON is only printed, so neither case gives the
        // user any feedback.
        if (responseString != null)
            try {
                JSONObject obj = new JSONObject(responseString);
                int code = obj.optInt("code");
                String msg = obj.optString("message");
                if (code == 200) {
                    ToastUtils.showToastWithContext(helper.activity, "解救成功");
                    if (operator == 1) {
                        helper.roomInfo.setBlackHouse(0);
                    }
                    if (helper.punishmentSaveTv != null) {
                        helper.punishmentSaveTv.setVisibility(View.VISIBLE);
                    }
                    helper.timerHandler.post(new ShowViewRunnable(this));
                    // Message what = 1 reaches the timer handler 3000 ms after the view is shown.
                    helper.timerHandler.sendEmptyMessageDelayed(1, 3000);
                } else if (code == 401) {
                    helper.showBalanceNotEnough(helper.activity, obj);
                } else {
                    ToastUtils.showToastWithContext(helper.activity, "解救失败 " + msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
