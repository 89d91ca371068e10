/*
 * Handles the password-login response in two steps that share the userBase field. parseResponse
 * decodes the JSON and reports every non-200 outcome straight to the callback. For code 200 it
 * builds a UserBase, which the library passes to onSuccess. onSuccess then saves the session,
 * calls success and broadcasts the login change. A transport failure is reported only through
 * onFailure.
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
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.AttentionFragment;
import com.ixvavel.sixninexiu.fragment.HomeAttentionFragment;
import com.ixvavel.sixninexiu.game.MySharedPrefs;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends BaseJsonHttpResponseHandler<UserBase>{

	final LoginRequest.LoginCallback callback;
	final Context context;
	final String password;
	/**
	 * Set only when parseResponse sees code 200; it is returned to the library as onSuccess's last
	 * argument.
	 */
	private UserBase userBase;
	private int responseCode;

	LoginResponseHandler(LoginRequest.LoginCallback callback, Context context, String password) {
		super();
		this.callback = callback;
		this.context = context;
		this.password = password;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, UserBase UserBase) {
		// A null user means parseResponse has already reported the outcome, so this branch only
		// logs and the callback is not called a second time.
		if (UserBase != null){
			Log.i(LoginRequest.class.getSimpleName(), "用户登录请求 返回  UserBase对象"+UserBase.toString());
			if (ZalvoTiaApplication.sessionManager == null) {
				ZalvoTiaApplication.sessionManager = UserSessionManager.getInstance();
			}
			// The user is saved with the plain password from the constructor before success is
			// called.
			ZalvoTiaApplication.sessionManager.saveUser(UserBase, password, "", "zalvotia");
			callback.success(UserBase);
			HomeAttentionFragment.needRefresh = true;
			AttentionFragment.needRefresh = true;
			// Clears the game value stored under this user's uid.
			MySharedPrefs.removeGameValue(AppGlobals.appContext,""+UserBase.getUid());
			LoginRequest.notifyLoginChanged();
			BroadcastHelper.getInstance().sendBroadcast("action_refersh_badge", 1048581, null);
			NewUserGuideState.INSTANCE.setPendingType(0);
		}else{
			Log.i(LoginRequest.class.getSimpleName(), "用户登录请求 返回  UserBase对象失败");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserBase UserBase) {
		Log.i(LoginRequest.class.getSimpleName(), "用户登录请求 失败");
		// Every HTTP or transport failure maps to 4201, whatever the status code.
		callback.error(4201);
	}

	@Override
	protected UserBase parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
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
					// If "data" is missing, getJSONObject throws, the error is reported as 4130
					// and userBase stays null.
					userBase = LoginRequest.parseUserBase(jsonObject.getJSONObject("data"));
				} else if (responseCode == 5201) {
					LoginRequest.handleBanResponse(context,rawJsonData);
					callback.error(5201);
				} else {
					// If "message" is missing, getString throws before neterror runs, so the
					// callback receives 4130 instead.
					callback.neterror(responseCode, jsonObject.getString("message"));
				}
				LogUtil2.logDebug("打印登录结果" + jsonObject.optString("message"));
			} else {
				callback.error(4400);
			}
		} catch (JSONException e) {
			callback.error(4130);
		}
		return userBase;
	}
}
