/*
 * Instances come only from create, since the constructor is private. initView gives the captcha
 * web view an option carrying the organization from PushChannelIds. It then hands results to a
 * LoginVerResultListener bound to this dialog, and the caller is reached through
 * mOnLoginVerListener.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;

import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.push.PushChannelIds;

/**
 * Captcha check before login: shows the captcha page and reports its result to the
 * LoginVerListener.
 */
public class LoginVerDialog extends BaseDialog {

    /**
     * Null until setmOnLoginVerListener is called; no code in this class reads it.
     */
    LoginVerListener mOnLoginVerListener;

    private LoginVerDialog(Context context) {
        super(context);
    }

    public static LoginVerDialog create(Context context) {
        return new LoginVerDialog(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_login_ver;
    }

    @Override
    protected void initView() {
        super.initView();
        SmCaptchaWebView captchaView = findViewById(R.id.captcha_web_view);
        // A fresh option on each initView; only its organization is set before setUp.
        SmCaptchaWebView.SmOption option = new SmCaptchaWebView.SmOption();
        option.setOrganization(PushChannelIds.SM_ORGANIZATION);
        captchaView.setUp(option, new LoginVerResultListener(this));
    }

    public void setmOnLoginVerListener(LoginVerListener listener) {
        mOnLoginVerListener = listener;
    }

    public interface LoginVerListener {
        void onError(int code);

        void onSuccess(CharSequence rid, boolean close);
    }
}
