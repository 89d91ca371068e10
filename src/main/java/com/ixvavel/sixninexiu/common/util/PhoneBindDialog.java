/*
 * Shows a dialog for binding a phone number to the current user, with fields for phone, SMS code
 * and password. Its click listeners, the SMS callback, the bind response handler and the countdown
 * handler all receive this object as their owner and use its package-private fields.
 * requestAuthCode sends the SMS request and bindPhone sends the binding request. CountdownTask
 * feeds one tick per second to the handler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.PhoneBindListener;
import com.ixvavel.sixninexiu.common.net.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginInputValidator;
import com.ixvavel.sixninexiu.login.LoginRequest;

public class PhoneBindDialog {
    AlertDialog dialog;
    EditText phoneEdit;
    EditText authCodeEdit;
    EditText passwordEdit;
    TextView sendCodeView;
    private Button submitButton;
    private ImageView clearButton;
    PhoneBindListener listener;
    /**
     * Receives CountdownTask's messages, each with the remaining seconds in arg1 and 0 in arg2.
     */
    Handler handler = new VerifyCodeCountdownHandler(this);

    public void show(Context context) {
        // Nothing is shown without a signed-in user, because bindPhone later reads the uid from
        // currentUser.
        if (AppGlobals.currentUser == null) {
            return;
        }
        this.dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        // The dialog is shown first, and then its window content is replaced by the inflated
        // layout. Back presses and outside taps cannot close it.
        this.dialog.show();
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        Window window = this.dialog.getWindow();
        View inflate = LayoutInflater.from(context).inflate(R.layout.ns_onekeyregist_bangding_dialog, null);
        window.setContentView(inflate);
        // Clearing the flag lets the fields bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.phoneEdit = (EditText) inflate.findViewById(R.id.et_phoneNumber);
        this.authCodeEdit = (EditText) inflate.findViewById(R.id.et_authcode);
        this.passwordEdit = (EditText) inflate.findViewById(R.id.et_pwd);
        this.sendCodeView = (TextView) inflate.findViewById(R.id.get_vercation_code);
        this.clearButton = (ImageView) inflate.findViewById(R.id.iv_del_button);
        this.submitButton = (Button) inflate.findViewById(R.id.bt_regist_ok);
        this.clearButton.setOnClickListener(new DismissClickListener(this));
        this.sendCodeView.setOnClickListener(new PhoneCodeClickListener(this, context));
        this.submitButton.setOnClickListener(new SearchClickListener(this, context));
    }

    final void requestAuthCode(String phone, Context context, String password) {
        // The request uses the BINDING code type. SmsCodeCallback gets this dialog and the context
        // to report the outcome.
        LoginRequest.sendAuthCode(phone, LoginRequest.AuthCodeType.BINDING, password, new SmsCodeCallback(this, context));
    }

    final void bindPhone(Context context, String phone, String password, String authcode) {
        // The code must be exactly 6 characters. For example, "12345" is rejected with only a log
        // message and no toast.
        if (TextUtils.isEmpty(authcode) || authcode.length() != 6) {
            AppUtils.logMessage("短信验证码长度不正确");
            return;
        }
        // 200 means the phone and password passed validation. Any other value is an error code
        // that is shown as a toast, and no request is sent.
        int validate = LoginInputValidator.validateAccountPassword(phone, password);
        if (validate != 200) {
            LoginErrorCode.showErrorToast(context, validate);
        } else {
            HttpHelper client = HttpHelper.getInstance();
            NSRequestParams nSRequestParams = new NSRequestParams();
            nSRequestParams.put("mobile", phone);
            nSRequestParams.put("code", authcode);
            // This requires currentUser to still be non-null, as checked in show.
            nSRequestParams.put("uid", AppGlobals.currentUser.getUid());
            nSRequestParams.put("pwd", password);
            // The response handler also receives the phone and password along with this dialog.
            client.request("https://api.live.example/user/bindingMobile", nSRequestParams, new BindPhoneResponseHandler(this, phone, password));
        }
    }

    // Sends one message per second to the handler, counting down from 60 to 1.
    class CountdownTask implements Runnable {
        CountdownTask() {
        }

        @Override
        public void run() {
            // Trace: the first message arrives after 1 s carrying 60, and the last arrives after
            // about 60 s carrying 1, after which run returns. Because it sleeps, this must run off
            // the main thread.
            int i = 60;
            while (true) {
                try {
                    Thread.sleep(1000L);
                    Message message = new Message();
                    message.arg2 = 0;
                    message.arg1 = i;
                    PhoneBindDialog.this.handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    continue;
                }
                if (i == 1) {
                    return;
                }
                i--;
            }
        }
    }
}
