/*
 * Handles the response to a user-signature request. Code 200 logs into the IM wrapper with the
 * returned imUserSig and the user id and forceLogin given at construction. Code 5201 builds a
 * BanUniversalBean from the data object and posts UserSignBanDialogRunnable to the UI thread,
 * first logging out silently if an earlier ban response is still flagged. Any other code, and any
 * HTTP failure, reports a login error to the wrapper.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.tencentim.TxImUikitWrapper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class UserSignHandler extends TextHttpResponseHandler {
    final Context context;
    final boolean forceLogin;
    final String userId;

    UserSignHandler(String userId, boolean forceLogin, Context context) {
        this.userId = userId;
        this.forceLogin = forceLogin;
        this.context = context;
    }

    /**
     * Any transport failure or error status reports one fixed login-error message; nothing is
     * retried.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        TxImUikitWrapper.getInstance().reportLoginError("获取userSign接口报错");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A null body is ignored; bad JSON or a missing data object throws inside the try and is
        // only printed.
        if (responseString != null) {
            try {
                JSONObject jSONObject = new JSONObject(responseString);
                int optInt = jSONObject.optInt("code");
                if (optInt == 200) {
                    TxImUikitWrapper.getInstance().login(this.userId, jSONObject.optJSONObject("data").optString("imUserSig"), this.forceLogin);
                } else if (optInt == 5201) {
                    // If pendingFlag is already true when a ban arrives, the session is logged out
                    // silently first; the flag is then set true either way.
                    if (UserSessionManager.pendingFlag) {
                        UserSessionManager.logoutSilently();
                    }
                    UserSessionManager.pendingFlag = true;
                    BanUniversalBean banUniversalBean = new BanUniversalBean();
                    banUniversalBean.setBanReason(jSONObject.optJSONObject("data").optString("msg"));
                    banUniversalBean.setBeatyNumber(jSONObject.optJSONObject("data").optString("accountid"));
                    banUniversalBean.setNickName(jSONObject.optJSONObject("data").optString("nickname"));
                    banUniversalBean.setUid(jSONObject.optJSONObject("data").optString("uid"));
                    banUniversalBean.setUnBlockTime(jSONObject.optJSONObject("data").optString("removeTm"));
                    // is_register 1 gives type 3 and 0 gives type 1; any other value leaves the
                    // bean's default type.
                    if (jSONObject.optJSONObject("data").optInt("is_register") == 1) {
                        banUniversalBean.setType(3);
                    } else if (jSONObject.optJSONObject("data").optInt("is_register") == 0) {
                        banUniversalBean.setType(1);
                    }
                    Context context = this.context;
                    // The dialog must run on the UI thread, so context is cast to Activity; a null
                    // context skips the dialog, but the flag and any logout have already happened.
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new UserSignBanDialogRunnable(this, banUniversalBean));
                    }
                } else {
                    TxImUikitWrapper.getInstance().reportLoginError("未获取到userSign");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
