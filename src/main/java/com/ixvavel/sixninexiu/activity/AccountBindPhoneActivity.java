package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Binds a phone number to the account (type 0) with an SMS code and a password. Type 4 (forgotten
 * password) sets a new password with the reset code and goes back to the login page.
 */
public class AccountBindPhoneActivity extends PhoneCodeFormActivity {

    public static final int TYPE_BIND = 0;
    public static final int TYPE_FIND_PASSWORD = 4;

    private static final String BIND_URL = "https://api.live.example/user/bindingMobile";
    /** The reset request's path is not in the app's code: this one is a guess (README). */
    private static final String RESET_PASSWORD_URL = "https://api.liveshow.example/oAuth/regLogin/resetPassword";

    private int type;

    public static void startActivity(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AccountBindPhoneActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The same start, under the name the Java callers use. */
    public static final class Companion {
        private Companion() {
        }

        public static void startActivity(Context context, int type) {
            AccountBindPhoneActivity.startActivity(context, type);
        }
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", TYPE_BIND);
        bindForm(type == TYPE_FIND_PASSWORD ? "找回密码" : "绑定手机");
    }

    @Override
    LoginRequest.AuthCodeType codeType() {
        return type == TYPE_FIND_PASSWORD ? LoginRequest.AuthCodeType.FIND : LoginRequest.AuthCodeType.BINDING;
    }

    @Override
    void submit() {
        final String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if ((type != TYPE_FIND_PASSWORD && AppGlobals.currentUser == null) || phone.length() != 11
                || code.length() != 6 || TextUtils.isEmpty(password)) {
            ToastUtil.toastShortMessage("请填写手机号、6位验证码和密码");
            return;
        }
        if (type == TYPE_FIND_PASSWORD) {
            resetPassword(phone, code, password);
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("uid", AppGlobals.currentUser.getUid());
        params.put("pwd", password);
        post(BIND_URL, params, "绑定成功", "绑定失败", () -> {
            if (AppGlobals.currentUser != null) {
                AppGlobals.currentUser.setPhone(phone);
            }
        });
    }

    /** Sends the new password AES-encrypted, as the login sends it; done, the login page shows again. */
    private void resetPassword(String phone, String code, String password) {
        NSRequestParams params = new NSRequestParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(AccountAESUtil.encrypt(password)));
        post(RESET_PASSWORD_URL, params, "密码已重置，请重新登录", "重置失败", () -> { });
    }

    /** A 200 reply runs done, shows okText and closes the page; any other reply shows its message. */
    private void post(String url, NSRequestParams params, final String okText, final String failText, final Runnable done) {
        NSAsyncHttpClient.getInstance().postParams(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.toastShortMessage(failText + "，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    if (json.optInt("code") == 200) {
                        done.run();
                        ToastUtil.toastShortMessage(okText);
                        finish();
                    } else {
                        ToastUtil.toastShortMessage(json.optString("message", failText));
                    }
                } catch (Exception e) {
                    ToastUtil.toastShortMessage(failText + "，请重试");
                }
            }
        });
    }
}
