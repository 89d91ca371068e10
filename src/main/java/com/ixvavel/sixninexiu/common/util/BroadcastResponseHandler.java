/*
 * Handles the text reply to a broadcast send request for a BroadcastInputPanel. It parses the JSON
 * body and reads its code and message. Code 200 closes the panel. Code 4202 goes to the panel's
 * handleInsufficientBalance. Codes 9002 and 9003 open AccountIdentityDialog. Any other code logs
 * the server message, or a default text if the message is empty.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class BroadcastResponseHandler extends TextHttpResponseHandler {
    final BroadcastInputPanel panel;

     BroadcastResponseHandler(BroadcastInputPanel broadcastinputpanel) {
        super();
        panel = broadcastinputpanel;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], String data,
            Throwable throwable) {
        // On a request failure it only logs, and the panel stays open.
        AppUtils.logMessage("连接超时");
        LogUtil2.log("LiveBroadCastManager", "sendBroadCast_failure");
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], String data) {
        // A null body is ignored without any message.
        if (data != null) {
            try {
                JSONObject jobject = new JSONObject(data);
                int code = jobject.optInt("code");
                String msg = jobject.optString("message");
                if (200 == code) {
                    panel.dismiss();
                    return;
                }
                if (4202 == code)
                {
                    // roomId is kept as a string and parsed here. A non-numeric value throws
                    // NumberFormatException, which the JSONException catch below does not handle.
                    panel.handleInsufficientBalance(panel.mContext, jobject, Integer
                            .parseInt(panel.roomId));
                    return;
                }
                // The int code is turned into a string before the compare, so this matches the
                // numbers 9002 and 9003.
                if ("9002".equals(String.valueOf(code))
                        || "9003".equals(String.valueOf(code))) {
                    AccountIdentityDialog.Companion.showDialog(panel.mContext,
                            String.valueOf(code), msg);
                    return;
                }
                // A missing or empty message falls back to the default text before it is logged.
                if (TextUtils.isEmpty(msg))
                    msg = "发送广播失败";
                AppUtils.logMessage(msg);
            } catch (JSONException e) {
                // Malformed JSON is only logged with its stack trace, and the user sees no
                // message.
                LogUtil2.log("LiveBroadCastManager", "sendBroadCast_error");
                e.printStackTrace();
            }
        }
    }
}
