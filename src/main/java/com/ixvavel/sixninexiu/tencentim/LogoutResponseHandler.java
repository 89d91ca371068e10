/*
 * Reads a JSON text reply and acts on its "code": 200 and 5201 both call DialogUtils.logout, any
 * other code passes the reply's "message" to DialogUtils.logMessage, and a body that is not valid
 * JSON logs a fixed failure text. A null body and any HTTP failure do nothing.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutResponseHandler extends TextHttpResponseHandler {
    final TxImUikitWrapper owner;

    LogoutResponseHandler(TxImUikitWrapper notificationManager) {
        owner = notificationManager;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String s) {
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // optString returns an empty string when "code" is missing, so such a reply falls
                // into the message branch.
                String code = jsonObject.optString("code");
                if (code.equals("200")) {
                    DialogUtils.logout();
                } else if (code.equals("5201")) {
                    DialogUtils.logout();
                } else {
                    DialogUtils.logMessage(jsonObject.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DialogUtils.logMessage("注销失败");
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String s, Throwable throwable) {
    }
}
