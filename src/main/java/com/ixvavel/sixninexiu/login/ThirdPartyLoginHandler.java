/*
 * Handles the server reply to a third-party login made with a platform id and token. parseResponse
 * runs first: codes 200 and 4126 both build a UserBase from data through
 * LoginRequest.parseUserBase. Code 5201 goes to LoginRequest.handleBanResponse, and other codes or
 * malformed replies go straight to the callback. onSuccess then re-reads the code from the raw
 * JSON. For 200 with a user whose applytime is empty, it stores the session with the third-party
 * id and token and refreshes dependent state. For 4126 it reports the error and shows a
 * NotLoginDialog.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nextjoy.h5sdk.NJH5GameCenterSDK;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.LoginFiledBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.AttentionFragment;
import com.ixvavel.sixninexiu.fragment.HomeAttentionFragment;
import com.ixvavel.sixninexiu.game.MySharedPrefs;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录响应处理器.
 */
class ThirdPartyLoginHandler extends BaseJsonHttpResponseHandler<UserBase> {
    private UserBase userBase;
    private int responseCode;

    final LoginRequest.LoginCallback callback;
    final Context context;
    /**
     * The id and the token below are stored with the user by saveUser on a successful login.
     */
    final String thirdPartyId;
    final String thirdPartyToken;
    /**
     * Attached to the NotLoginDialog for code 4126, but only when it is not null.
     */
    final DialogInterface.OnDismissListener dismissListener;

    ThirdPartyLoginHandler(LoginRequest.LoginCallback callback, Context context,
            String thirdPartyId, String thirdPartyToken,
            DialogInterface.OnDismissListener dismissListener) {
        this.callback = callback;
        this.context = context;
        this.thirdPartyId = thirdPartyId;
        this.thirdPartyToken = thirdPartyToken;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawResponse, UserBase response) {
        try {
            JSONObject json = new JSONObject(rawResponse);
            // The code is read again from the raw text; a missing code gives 0, which matches
            // neither branch, so nothing happens.
            int code = json.optInt("code", 0);
            if (code == 200) {
                if (response != null) {
                    // A non-empty applytime means a 200 reply neither saves a session nor calls
                    // the callback.
                    if (TextUtils.isEmpty(response.getApplytime())) {
                        Log.i("LoginRequest",
                                "用户第三方登录请求  返回  UserBase对象" + response.getUid() + "::" + response.getAccountid());
                        Log.d("LoginRequestLog", "UserBase : " + rawResponse);

                        ZalvoTiaApplication.setUseOnkeyRegist(false);
                        ZalvoTiaApplication.setOnekeyRegistChangePwd(true);
                        if (ZalvoTiaApplication.appSettings == null) {
                            ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
                        }
                        // The session is saved with the third-party id and token before
                        // callback.success, so the callback sees the stored user.
                        ZalvoTiaApplication.appSettings.saveUser(response, "", thirdPartyId, thirdPartyToken);
                        callback.success(response);
                        HomeAttentionFragment.needRefresh = true;
                        AttentionFragment.needRefresh = true;
                        MySharedPrefs.removeGameValue(AppGlobals.appContext, "" + response.getUid());
                        LoginRequest.notifyLoginChanged();
                        // The H5 game center SDK is told of the login, alongside the app's own
                        // refresh flags and broadcast.
                        NJH5GameCenterSDK.getInstance().loginSuccess();

                        BroadcastHelper.getInstance().sendBroadcast("action_refersh_badge", 1048581, null);

                        NewUserGuideState.INSTANCE.setPendingType(0);
                    }
                } else {
                    Log.i("LoginRequest", "用户第三方登录请求 返回  UserBase对象失败" + rawResponse + "++++" + statusCode);
                }
            } else if (code == 4126) {
                // Display not login dialog
                callback.error(4126);
                // The applytime shown by the dialog comes from this second Gson parse of the
                // reply, not from the UserBase.
                LoginFiledBean loginFiledBean = new Gson().fromJson(rawResponse, LoginFiledBean.class);
                // The context is cast to Activity, and the dialog is skipped when it is null or
                // finishing, although callback.error(4126) has already been sent.
                if (context != null && !((Activity) context).isFinishing()) {
                    Dialog notLoginDialog = new NotLoginDialog(context, loginFiledBean.getData().getApplytime());
                    if (dismissListener != null) {
                        notLoginDialog.setOnDismissListener(dismissListener);
                    }
                    notLoginDialog.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected UserBase parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        LogUtil2.log("LoginRequest", "用户第三方登录请求 返回数据解析  ");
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
                // 4126 is parsed like 200, so onSuccess also receives a user for that code.
                if (responseCode == 200 || responseCode == 4126) {
                    JSONObject jsonData = jObject.getJSONObject("data");
                    userBase = LoginRequest.parseUserBase(jsonData);
                } else if (responseCode == 5201) {
                    LoginRequest.handleBanResponse(context, rawJsonData);
                    callback.error(5201);
                } else {
                    // getString throws when the reply has no message, so the catch reports
                    // ERROR_PARSE instead of neterror.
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
        Log.i("LoginRequest", "用户第三方登录请求 失败");
        // Transport failures get null from parseResponse and are reported here, once.
        callback.error(LoginErrorCode.ERROR_REQUEST_FAILED);
    }
}
