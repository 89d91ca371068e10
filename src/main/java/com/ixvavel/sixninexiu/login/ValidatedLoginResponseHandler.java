/*
 * Handles the response to the validation-code login. parseResponse reports bans, other server
 * errors and the 4112 verification request to the callback, and parses a UserBase for codes 200
 * and 4126. onSuccess parses the raw JSON a second time to pick its branch. On 200 it saves the
 * session, calls success and broadcasts the login change, as the plain password handler does. On
 * 4126 it reports error 4126 and shows NotLoginDialog with the applytime from the body.
 */
package com.ixvavel.sixninexiu.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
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

class ValidatedLoginResponseHandler extends BaseJsonHttpResponseHandler<UserBase> {

    final LoginRequest.ValidatedLoginCallback callback;
    final Context context;
    final String validateCode;
    final String password;
    /**
     * Set for codes 200 and 4126 and handed to onSuccess by the library; left null for every other
     * code.
     */
    private UserBase userBase;
    private int responseCode;

    ValidatedLoginResponseHandler(LoginRequest.ValidatedLoginCallback callback, Context context, String validateCode, String password) {
        super();
        this.callback = callback;
        this.context = context;
        this.validateCode = validateCode;
        this.password = password;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, UserBase UserBase) {
        try {
            JSONObject json = new JSONObject(rawJsonResponse);
            // If "code" is missing, the default is 0, which matches neither branch, so onSuccess
            // calls nothing.
            int code = json.optInt("code",0);
            if (code == 200){

                if (UserBase != null) {

                    // A 200 user is accepted only when applytime is empty. If applytime is set,
                    // nothing is saved and no callback method runs.
                    if (TextUtils.isEmpty(UserBase.getApplytime())) {

                        Log.i(LoginRequest.class.getSimpleName(), "用户登录请求 返回  UserBase对象" + UserBase.toString());
                        if (ZalvoTiaApplication.sessionManager == null) {
                            ZalvoTiaApplication.sessionManager = UserSessionManager.getInstance();
                        }
                        ZalvoTiaApplication.sessionManager.saveUser(UserBase, password, "", "zalvotia");
                        callback.success(UserBase);
                        HomeAttentionFragment.needRefresh = true;
                        AttentionFragment.needRefresh = true;
                        MySharedPrefs.removeGameValue(AppGlobals.appContext, "" + UserBase.getUid());
                        LoginRequest.notifyLoginChanged();
                        BroadcastHelper.getInstance().sendBroadcast("action_refersh_badge", 1048581, null);
                        NewUserGuideState.INSTANCE.setPendingType(0);

                    }
                } else {
                    Log.i(LoginRequest.class.getSimpleName(), "用户登录请求 返回  UserBase对象失败");
                }
            }else if (code ==4126){
                // The 4126 error is reported before the dialog is built. The dialog's applytime
                // comes from a separate Gson parse of the raw body, not from the UserBase
                // argument.
                callback.error(4126);
                LoginFiledBean bean = new Gson().fromJson(rawJsonResponse,LoginFiledBean.class);
                NotLoginDialog notLoginDialog = new NotLoginDialog(context,bean.getData().getApplytime());
                notLoginDialog.show();
            }
        } catch (JSONException e) {
            // A body that is not JSON lands here after parseResponse has already reported 4130 for
            // it.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserBase UserBase) {
        Log.i(LoginRequest.class.getSimpleName(), "---用户登录请求 失败"+statusCode+rawJsonData);
        // Every HTTP or transport failure maps to 4201; the log line includes the status and raw
        // body.
        callback.error(4201);
    }

    @Override
    protected UserBase parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        LogUtil2.logDebug("打印请求结果"+rawJsonData);
        // Returning null on failure leaves all reporting to onFailure.
        if (isFailure) {
            return null;
        }
        if(TextUtils.isEmpty(rawJsonData)) {
            callback.error(4400);
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(rawJsonData);
            if(jsonObject.has("code")) {
                responseCode = jsonObject.optInt("code");
                if(responseCode == 200) {
                   userBase = LoginRequest.parseUserBase(jsonObject.getJSONObject("data"));

                } else if(responseCode == 4126){
                    // The user is also parsed for 4126, which reloads the notification lists even
                    // though this login is refused.
                    userBase = LoginRequest.parseUserBase(jsonObject.getJSONObject("data"));

                }else if (responseCode == 5201) {
                    LoginRequest.handleBanResponse(context,rawJsonData);
                    callback.error(5201);
                }else if(responseCode == 4112) {
                    // The callback is handed itself; userBase stays null, so onSuccess reaches no
                    // branch for this code.
                    callback.onVerifyRequired(callback);
                }
                else {
                    // If "message" is missing, getString throws before neterror runs, so the
                    // callback receives 4130 instead.
                    callback.neterror(responseCode, jsonObject.getString("message"));
                }
                LogUtil2.logDebug("LoginRequest_A"+responseCode+jsonObject.optString("message")+validateCode);
            } else {
                callback.error(4400);
            }
        } catch (JSONException e) {
            callback.error(4130);
        }
        return userBase;
    }
}
