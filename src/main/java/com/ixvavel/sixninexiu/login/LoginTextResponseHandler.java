/*
 * Checks a plain-text login response and reports the outcome through LoginRequest.LoginCallback.
 * It uses the same error codes as the JSON handler: 4201 for transport failure, 4400 for an empty
 * body or a body without code, and 4130 for malformed JSON.
 */
package com.ixvavel.sixninexiu.login;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录响应处理器（文本版）：解析响应为字符串并通过 {@link LoginRequest.LoginCallback} 回调结果。
 *
 * <p>职责：
 * <ul>
 *   <li>解析登录接口返回的 JSON 字符串
 *   <li>根据 code 字段回调 success 或 neterror
 * </ul>
 */
class LoginTextResponseHandler extends TextHttpResponseHandler {

    final LoginRequest.LoginCallback callback;

    LoginTextResponseHandler(LoginRequest.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        callback.error(4201);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (!TextUtils.isEmpty(responseString)) {
            try {
                JSONObject obj = new JSONObject(responseString);
                int code;
                if (obj.has("code")) {
                    code = obj.optInt("code");
                    if (code == 200) {
                        // The callback gets the string "200" rather than a user object, and no
                        // session is saved here.
                        callback.success("200");
                    } else {
                        callback.neterror(code, obj.getString("message"));
                    }
                } else {
                    callback.error(4400);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // This is also where a non-200 response without a message field ends up.
                callback.error(4130);
            }
        } else {
            callback.error(4400);
        }
    }
}
