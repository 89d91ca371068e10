/*
 * Fills the shared form as a registration form and requests codes of type REGISTER. submit checks
 * that the code is present and that the validator returns 200 before calling registerAccount. On
 * success the result is set and the activity finishes on the UI thread. Failures show a toast
 * through LoginErrorCode with the returned code.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginInputValidator;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * Registers an account with a phone number, an SMS code and a password. On success the user is
 * logged in (by the register request) and the result 20 closes the login screens too.
 */
public class RegisterActivity extends PhoneCodeFormActivity {

    static final int RESULT_REGISTERED = 20;

    @Override
    protected void initViews() {
        bindForm("手机号注册");
    }

    @Override
    LoginRequest.AuthCodeType codeType() {
        return LoginRequest.AuthCodeType.REGISTER;
    }

    @Override
    void submit() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // The code is checked first, so an empty code shows its toast before the phone or password
        // are looked at.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toastShortMessage("请输入验证码");
            return;
        }
        int check = LoginInputValidator.validateAccountPassword(phone, password);
        // Any value other than 200 is taken as an error code and passed to the toast helper.
        if (check != 200) {
            LoginErrorCode.showErrorToast(this, check);
            return;
        }
        LoginRequest.registerAccount(this, phone, password, code, new LoginRequest.LoginCallback() {
            @Override
            public void success(Object object) {
                runOnUiThread(() -> {
                    // An empty Intent is sent as the result data, so the caller relies on the
                    // result code alone.
                    setResult(RESULT_REGISTERED, new Intent());
                    finish();
                });
            }

            @Override
            public void neterror(int errorcode, String errormsg) {
                LoginErrorCode.showErrorToastWithMessage(RegisterActivity.this, errorcode, errormsg);
            }

            @Override
            public void error(int errorcode) {
                LoginErrorCode.showErrorToast(RegisterActivity.this, errorcode);
            }
        });
    }
}
