/*
 * Reads the logout reply as JSON and compares its "code" field as a string. "200" and "5201" both
 * run DialogUtils.logout(). Any other code shows the server's "message". A body that is not valid
 * JSON prints the trace and shows a fixed failure text.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 登出响应事件监听
 * </p>
 */
class LogoutResponseHandler extends TextHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // A null body does nothing, and transport failures go to the empty onFailure, so in both
        // of those cases the user sees no message.
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                if (code.equals("200")) {
                    DialogUtils.logout();
                } else if (code.equals("5201")) {
                    DialogUtils.logout();
                } else {
                    DialogUtils.logMessage(object.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DialogUtils.logMessage("注销失败");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {

    }
}
