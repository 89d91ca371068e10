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
 * password) can only send the reset code: the request that sets the new password is not in the app.
 */
public class AccountBindPhoneActivity extends PhoneCodeFormActivity {

    public static final int TYPE_BIND = 0;
    public static final int TYPE_FIND_PASSWORD = 4;

    private static final String BIND_URL = "https://api.live.example/user/bindingMobile";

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
        if (type == TYPE_FIND_PASSWORD) {
            ToastUtil.toastShortMessage("暂不支持找回密码");
            return;
        }
        final String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (AppGlobals.currentUser == null || phone.length() != 11 || code.length() != 6
                || TextUtils.isEmpty(password)) {
            ToastUtil.toastShortMessage("请填写手机号、6位验证码和密码");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("uid", AppGlobals.currentUser.getUid());
        params.put("pwd", password);
        NSAsyncHttpClient.getInstance().postParams(BIND_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.toastShortMessage("绑定失败，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    if (json.optInt("code") == 200) {
                        if (AppGlobals.currentUser != null) {
                            AppGlobals.currentUser.setPhone(phone);
                        }
                        ToastUtil.toastShortMessage("绑定成功");
                        finish();
                    } else {
                        ToastUtil.toastShortMessage(json.optString("message", "绑定失败"));
                    }
                } catch (Exception e) {
                    ToastUtil.toastShortMessage("绑定失败，请重试");
                }
            }
        });
    }
}
