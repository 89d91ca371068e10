/*
 * Handles the server reply after the setting behind a guard toggle is sent, showing a toast and
 * setting the toggle's gift status. A network failure, a code other than 200 or unparsable JSON
 * all show a failure toast and set the status to false. Only code 200 keeps the toggle's own
 * state.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.MyToggleButton;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GiftStatusResponseHandler extends TextHttpResponseHandler {
    final MyGuardAdapter owner ;
    final MyToggleButton toggle ;

    GiftStatusResponseHandler(MyGuardAdapter adapter2, MyToggleButton toggle1) {
        owner = adapter2 ;
        toggle = toggle1 ;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        ToastUtils.showToastWithContext(owner.context, "专属进场特效启用失败!");
        toggle.setGiftStatus(false);
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // An empty body does nothing: no toast and no status change.
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                final int code = jsonObject.optInt("code");
                final String message = jsonObject.optString("message");

                // On 200 the server's message is shown and the gift status copies getStatus(), so
                // true stays true and false stays false.
                if (code == 200) {
                    ToastUtils.showToastWithContext(owner.context, message);
                    if (toggle.getStatus()) {
                        toggle.setGiftStatus(true);
                    } else {
                        toggle.setGiftStatus(false);
                    }
                } else {
                    // The toast adds the server's code and message to the failure text.
                    ToastUtils.showToastWithContext(owner.context, "专属进场特效启用失败!"
                            + "错误码:" + code + " 错误原因: " + message);
                    toggle.setGiftStatus(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToastWithContext(owner.context, "专属进场特效启用失败!");
                toggle.setGiftStatus(false);
            }
        }
    }
}
