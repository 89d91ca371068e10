/*
 * HTTP text response handler tied to MBInputDialogHelper: the body is parsed as JSON and its code
 * and message decide what the helper shows; a transport failure only logs a timeout text.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a loudspeaker message sent from the room input: code 200 closes the input, 9002 and
 * 9003 open the identity dialog, other codes show the server message.
 */
class SendResponseHandler extends TextHttpResponseHandler {
    final MBInputDialogHelper helper;

    SendResponseHandler(MBInputDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
        AppUtils.logMessage("连接超时");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String data) {
        // A null body is ignored, and a body that is not JSON only prints a stack trace; neither
        // closes the input.
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            // optInt gives 0 when code is missing, so such a body reaches the message branch.
            int code = json.optInt("code");
            String msg = json.optString("message");
            if (code == 200) {
                helper.goneInputLayout();
                return;
            }
            if (code == 9002 || code == 9003) {
                AccountIdentityDialog.Companion.showDialog(helper.getContext(), String.valueOf(code), msg);
                return;
            }
            // With an empty message, a fixed send-failed text is logged instead.
            AppUtils.logMessage(TextUtils.isEmpty(msg) ? "发送广播失败" : msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
