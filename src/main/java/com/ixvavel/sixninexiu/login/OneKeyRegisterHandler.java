/*
 * Handles the reply to a one-key register request: it parses the user and, on success, logs that
 * user in and refreshes dependent app state. parseResponse reads the code field and builds the
 * user with LoginRequest.parseUserBaseWithRefresh for 200. It hands code 5201 to
 * LoginRequest.handleBanResponse and reports any other problem straight to the callback. The HTTP
 * library then passes that result to onSuccess. For a non-null user, onSuccess saves the session,
 * calls callback.success, flags both attention lists for refresh, clears stored game data for the
 * uid, notifies login listeners and broadcasts a badge refresh.
 */
package com.ixvavel.sixninexiu.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.AttentionFragment;
import com.ixvavel.sixninexiu.fragment.HomeAttentionFragment;
import com.ixvavel.sixninexiu.game.MySharedPrefs;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key register response handler.
 */
class OneKeyRegisterHandler extends BaseJsonHttpResponseHandler<UserBase> {
    /**
     * Set only for code 200; on a fresh handler other replies leave it null, so onSuccess only
     * logs.
     */
    private UserBase userBase;
    private int responseCode;

    final LoginRequest.LoginCallback callback;
    final Context context;

    OneKeyRegisterHandler(LoginRequest.LoginCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawResponse, UserBase response) {
        Log.i("LoginRequest", "一键注册 请求返回成功 ");

        if (response != null) {
            // appSettings may still be null here, so it is filled from the UserSessionManager
            // singleton before saveUser uses it.
            if (ZalvoTiaApplication.appSettings == null) {
                ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
            }
            UserSessionManager.loggedIn = true;
            Log.i("LoginRequest", "一键注册 返回  UserBase对象" + response.toString());
            // The last argument is the fixed value "zalvotia", in the slot where third-party login
            // passes its token.
            ZalvoTiaApplication.appSettings.saveUser(response, "", "", "zalvotia");
            // The user is saved before callback.success runs, so the callback already sees a
            // stored session.
            callback.success(response);

            HomeAttentionFragment.needRefresh = true;
            AttentionFragment.needRefresh = true;
            MySharedPrefs.removeGameValue(AppGlobals.appContext, "" + response.getUid());
            LoginRequest.notifyLoginChanged();

            BroadcastHelper.getInstance().sendBroadcast("action_refersh_badge", 1048581, null);

            // Resets the pending new-user guide type to 0 once registration has logged the user
            // in.
            NewUserGuideState.INSTANCE.setPendingType(0);
        } else {
            Log.i("LoginRequest", "一键注册 返回  UserBase对象失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected UserBase parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Log.i("LoginRequest", "一键注册 返回数据解析  ");
        if (isFailure) {
            // Failed requests are reported once, from onFailure.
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
                    userBase = LoginRequest.parseUserBaseWithRefresh(jsonData);
                } else if (responseCode == 5201) {
                    // For 5201, handleBanResponse is given the raw reply, and the callback still
                    // receives 5201 as an error.
                    LoginRequest.handleBanResponse(context, rawJsonData);
                    callback.error(5201);
                } else {
                    // getString throws when the reply has no message, so the catch reports
                    // ERROR_PARSE rather than neterror.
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
            String rawData, UserBase errorResponse) {
        Log.i("LoginRequest", "一键注册 失败");
        callback.error(LoginErrorCode.ERROR_REQUEST_FAILED);
    }
}
