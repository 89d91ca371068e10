package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginInputValidator;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * Registers an account with a phone number, an SMS code and a password. On success the user is
 * logged in (by the register request) and the result 20 closes the login screens too.
 */
public class RegisterActivity extends BaseActivity {

    static final int RESULT_REGISTERED = 20;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView sendCodeView;
    private CountDownTimer timer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_form);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_form_title)).setText("手机号注册");
        phoneEdit = findViewById(R.id.et_form_phone);
        codeEdit = findViewById(R.id.et_form_code);
        passwordEdit = findViewById(R.id.et_form_password);
        sendCodeView = findViewById(R.id.tv_form_send_code);
        sendCodeView.setOnClickListener(v -> sendCode());
        findViewById(R.id.bt_form_submit).setOnClickListener(v -> register());
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.toastShortMessage("请输入正确的手机号");
            return;
        }
        sendCodeView.setEnabled(false);
        LoginRequest.sendAuthCode("", LoginRequest.AuthCodeType.REGISTER, phone, new LoginRequest.LoginCallback() {
            @Override
            public void success(Object object) {
                runOnUiThread(() -> startCountdown());
            }

            @Override
            public void neterror(int errorcode, String errormsg) {
                runOnUiThread(() -> sendCodeView.setEnabled(true));
                LoginErrorCode.showErrorToastWithMessage(RegisterActivity.this, errorcode, errormsg);
            }

            @Override
            public void error(int errorcode) {
                runOnUiThread(() -> sendCodeView.setEnabled(true));
                LoginErrorCode.showErrorToast(RegisterActivity.this, errorcode);
            }
        });
    }

    private void startCountdown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                sendCodeView.setText("获取验证码");
                sendCodeView.setEnabled(true);
            }
        }.start();
    }

    private void register() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toastShortMessage("请输入验证码");
            return;
        }
        int check = LoginInputValidator.validateAccountPassword(phone, password);
        if (check != 200) {
            LoginErrorCode.showErrorToast(this, check);
            return;
        }
        LoginRequest.registerAccount(this, phone, password, code, new LoginRequest.LoginCallback() {
            @Override
            public void success(Object object) {
                runOnUiThread(() -> {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
