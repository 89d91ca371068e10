/*
 * Base for a form with a phone number, an SMS code and a password. A subclass calls bindForm from
 * initViews and supplies codeType and submit. sendCode disables the send button and asks
 * LoginRequest for a code. Success starts a 60-second countdown on the button; an error re-enables
 * the button at once and shows a toast. onDestroy cancels the timer.
 */
package com.ixvavel.sixninexiu.activity;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginRequest;

/**
 * The phone, SMS code and password form (activity_account_form) of RegisterActivity and
 * AccountBindPhoneActivity: the send-code button asks for a code of codeType() and then counts
 * down 60 s; the submit button runs submit().
 */
abstract class PhoneCodeFormActivity extends BaseActivity {

    /**
     * Package-private so a subclass can read the values in submit. They are null until bindForm
     * runs.
     */
    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    TextView sendCodeView;
    private CountDownTimer timer;

    abstract LoginRequest.AuthCodeType codeType();

    abstract void submit();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_form);
    }

    void bindForm(String title) {
        ((TextView) findViewById(R.id.tv_form_title)).setText(title);
        phoneEdit = findViewById(R.id.et_form_phone);
        codeEdit = findViewById(R.id.et_form_code);
        passwordEdit = findViewById(R.id.et_form_password);
        sendCodeView = findViewById(R.id.tv_form_send_code);
        sendCodeView.setOnClickListener(v -> sendCode());
        findViewById(R.id.bt_form_submit).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass, letters included.
        if (phone.length() != 11) {
            ToastUtil.toastShortMessage("请输入正确的手机号");
            return;
        }
        // The button is disabled before the request, so further taps cannot send another request
        // while one is pending.
        sendCodeView.setEnabled(false);
        LoginRequest.sendAuthCode("", codeType(), phone, new LoginRequest.LoginCallback() {
            @Override
            public void success(Object object) {
                // The timer is created on the UI thread, whose Looper delivers its ticks.
                runOnUiThread(() -> startCountdown());
            }

            @Override
            public void neterror(int errorcode, String errormsg) {
                runOnUiThread(() -> sendCodeView.setEnabled(true));
                LoginErrorCode.showErrorToastWithMessage(PhoneCodeFormActivity.this, errorcode, errormsg);
            }

            @Override
            public void error(int errorcode) {
                runOnUiThread(() -> sendCodeView.setEnabled(true));
                LoginErrorCode.showErrorToast(PhoneCodeFormActivity.this, errorcode);
            }
        });
    }

    private void startCountdown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value: with 59,400 ms left the button shows "59s".
                sendCodeView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                sendCodeView.setText("获取验证码");
                sendCodeView.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the views of a destroyed activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
