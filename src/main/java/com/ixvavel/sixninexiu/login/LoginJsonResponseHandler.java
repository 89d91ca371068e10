/*
 * Turns a login response into a saved user session and reports problems through
 * LoginRequest.LoginCallback. The library calls parseResponse first; whatever it returns becomes
 * the response argument of onSuccess. Every error code is sent from parseResponse or onFailure, so
 * onSuccess only acts when a user was parsed. On success it saves the user, clears the
 * one-key-register flags, marks the attention fragments for refresh and broadcasts the change.
 */
package com.ixvavel.sixninexiu.login;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.HomeAttentionFragment;
import com.ixvavel.sixninexiu.fragment.AttentionFragment;
import com.ixvavel.sixninexiu.game.MySharedPrefs;
import com.ixvavel.sixninexiu.view.PropertiesConfig;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录响应处理器（JSON 版）：解析登录接口返回的 JSON 并更新本地用户会话。
 *
 * <p>职责：
 * <ul>
 *   <li>将响应 JSON 解析为 {@link UserBase} 用户对象</li>
 *   <li>更新本地登录凭证和用户会话状态</li>
 *   <li>发送广播通知各模块刷新</li>
 * </ul>
 *
 * <p>错误结果通过 callback 转发。
 */
class LoginJsonResponseHandler extends BaseJsonHttpResponseHandler<UserBase> {

    final LoginRequest.LoginCallback callback;
    final Context context;
    final String username;
    /**
     * Assigned only when the server returns code 200.
     */
    private UserBase user;
    private int resultCode;

    LoginJsonResponseHandler(LoginRequest.LoginCallback callback, Context context, String username) {
        this.callback = callback;
        this.context = context;
        this.username = username;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserBase response) {
        // A null response means parseResponse has already reported an error through the callback,
        // so nothing happens here.
        if (response != null) {
            ZalvoTiaApplication.setUseOnkeyRegist(false);
            ZalvoTiaApplication.setOnekeyRegistChangePwd(true);
            // appSettings must exist before saveUser here and before the result callback, which
            // sets appSettings.loggedIn.
            if (ZalvoTiaApplication.appSettings == null) {
                ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
            }
            ZalvoTiaApplication.appSettings.saveUser(response, username, "", "zalvotia");
            // The session is saved before this call, so the callback already sees the stored user.
            callback.success(response);
            HomeAttentionFragment.needRefresh = true;
            AttentionFragment.needRefresh = true;
            // The uid is turned into a string key, so uid 123 removes the game entry "123".
            MySharedPrefs.removeGameValue(AppGlobals.appContext, response.getUid() + "");
            LoginRequest.notifyLoginChanged();
            BroadcastHelper.getInstance().sendBroadcast("action_refersh_badge", 1048581, null);
            NewUserGuideState.INSTANCE.setPendingType(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected UserBase parseResponse(String rawJsonResponse, boolean isFailure) throws Throwable {
        if (isFailure) {
            // Nothing is parsed on a transport failure, because onFailure reports that error
            // instead.
            return null;
        }
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject obj = new JSONObject(rawJsonResponse);
                if (obj.has("code")) {
                    resultCode = obj.optInt("code");
                    if (resultCode == 200) {
                        // 记录登录次数：RC = 日期 + 次数
                        String rc = PropertiesConfig.getInstance().getProperty("RC");
                        if (!TextUtils.isEmpty(rc)) {
                            // Everything but the last character is the stored date; a different
                            // date resets RC to today's date plus "1".
                            String substring = rc.substring(0, rc.length() - 1);
                            if (substring.equals(AppUtils.getTodayDate3())) {
                                // Only the last character is read as the count, and the cap of 5
                                // keeps it to one digit: date+"3" becomes date+"4", while date+"5"
                                // stays unchanged.
                                int error = Integer.valueOf(String.valueOf(rc.charAt(rc.length() - 1)));
                                if (error < 5) {
                                    PropertiesConfig.getInstance().setProperty("RC", AppUtils.getTodayDate3() + (error + 1));
                                }
                            } else {
                                PropertiesConfig.getInstance().setProperty("RC", AppUtils.getTodayDate3() + "1");
                            }
                        } else {
                            PropertiesConfig.getInstance().setProperty("RC", AppUtils.getTodayDate3() + "1");
                        }
                        JSONObject json = obj.getJSONObject("data");
                        user = LoginRequest.parseUserBase(json);
                    } else if (resultCode == 5201) {
                        // For a ban response the ban is handled here, and error 5201 lets
                        // LoginResultHandler skip its own toast.
                        LoginRequest.handleBanResponse(context, rawJsonResponse);
                        callback.error(5201);
                    } else {//非成功登录情况
                        // Passes on the server's message. If message is missing, getString throws
                        // and the catch reports 4130.
                        callback.neterror(resultCode, obj.getString("message"));
                    }
                } else {
                    // 4400 is used both for a body without code and for an empty body.
                    callback.error(4400);
                }
            } catch (JSONException e) {
                callback.error(4130);
            }
        } else {
            callback.error(4400);
        }
        return user;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserBase response) {
        // Every transport or HTTP failure maps to 4201, whatever the status code.
        callback.error(4201);
    }
}
