/*
 * Interprets the server reply to sending a fly-screen message from the broadcast input panel. A
 * 200 code fires the success callback; other codes are mapped to user feedback, and transport
 * failures only log a timeout message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class FlyScreenResponseHandler extends TextHttpResponseHandler {

    final Context context;

    final BroadcastInputPanel.SuccessCallback callback;

    FlyScreenResponseHandler(BroadcastInputPanel.SuccessCallback callback, Context context) {
         this.callback = callback;
         this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        DialogUtils.logMessage("连接超时");

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            try {
                JSONObject data = new JSONObject(responseString);
                int code = data.optInt("code");
                String message = data.optString("message");
                // Code 4202 shows the yue_not_enough string, 9002 and 9003 open the account
                // identity dialog with the code and server message, and any other code toasts the
                // server message or a fixed fallback when it is empty.
                if (code == 200) {
                    callback.onSuccess();
                } else if (code == 4202){
                    ToastUtil2.showToast(context.getString(R.string.yue_not_enough));
                } else if ("9002".equals(String.valueOf(code)) || "9003".equals(String.valueOf(code))) {
                    AccountIdentityDialog.Companion.showDialog(context, String.valueOf(code),message);
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil2.showToast(message);
                    }else {
                        ToastUtil2.showToast("发送飞屏失败");
                    }
                }

            } catch (JSONException e) {
                // A body that fails to parse is only printed; the user gets no toast and the
                // callback is not called, the same outcome as a null body.
                e.printStackTrace();
            }
        }
    }
}
