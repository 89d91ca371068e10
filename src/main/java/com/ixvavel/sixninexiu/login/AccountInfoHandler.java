/*
 * Turns the server's reply to a one-key-register account info request into a UserBase and reports
 * the outcome to a LoginRequest.LoginCallback. The HTTP library calls parseResponse first, which
 * reads the code field and, for 200, builds the user through LoginRequest.parseUserBaseLite. For
 * an empty body, a missing code, a non-200 code or bad JSON, parseResponse reports to the callback
 * itself. The parsed value then reaches onSuccess, which passes only a non-null user to
 * callback.success. Transport failures skip parsing and report ERROR_REQUEST_FAILED from
 * onFailure.
 */
package com.ixvavel.sixninexiu.login;

import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.UserBase;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for one-key register account info request.
 */
class AccountInfoHandler extends BaseJsonHttpResponseHandler<UserBase> {

    /**
     * Set only when the code is 200, so on a fresh handler any other reply leaves it null and
     * onSuccess just logs.
     */
    private UserBase userBase;
    private int responseCode;

    final LoginRequest.LoginCallback callback;

    AccountInfoHandler(LoginRequest.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawResponse, UserBase response) {
        Log.i("LoginRequest", "获取一键注册帐号信息返回成功 ");

        if (response != null) {
            Log.i("LoginRequest", "获取一键注册帐号信息返回  UserBase对象" + response.toString());
            callback.success(response);
        } else {
            Log.i("LoginRequest", "获取一键注册帐号信息返回  UserBase对象失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected UserBase parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Log.i("LoginRequest", "获取一键注册帐号信息返回数据解析  ");
        // Failed requests are reported from onFailure, so returning null here avoids a second
        // callback.
        if (isFailure) {
            return null;
        }
        if (TextUtils.isEmpty(rawJsonData)) {
            callback.error(LoginErrorCode.ERROR_NO_CODE);
            return null;
        }
        try {
            JSONObject jObject = new JSONObject(rawJsonData);
            if (jObject.has("code")) {
                responseCode = jObject.optInt("code");
                if (responseCode == 200) {
                    JSONObject jsonData = jObject.getJSONObject("data");
                    userBase = LoginRequest.parseUserBaseLite(jsonData);
                } else {
                    // getString throws when the reply has no message field, so the catch reports
                    // ERROR_PARSE instead of calling neterror.
                    callback.neterror(responseCode, jObject.getString("message"));
                }
            } else {
                callback.error(LoginErrorCode.ERROR_NO_CODE);
            }
        } catch (JSONException e) {
            callback.error(LoginErrorCode.ERROR_PARSE);
        }
        return userBase;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawData, UserBase response) {
        Log.i("LoginRequest", "获取一键注册帐号信息失败");
        callback.error(LoginErrorCode.ERROR_REQUEST_FAILED);
    }
}
