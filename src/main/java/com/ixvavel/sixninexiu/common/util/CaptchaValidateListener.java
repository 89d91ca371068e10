/*
 * Receives the captcha verifier's result for a phone-code request: a passed check closes the
 * verifier dialog and requests the auth code with the captcha token and stored code, while a
 * failed check only logs a message.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.CaptchaVerifier;

class CaptchaValidateListener implements CaptchaVerifier.ValidateListener {

    final PhoneCodeClickListener owner;

    final String code;

    CaptchaValidateListener(PhoneCodeClickListener owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onShuMeiValidate(String s, boolean b) {
        if (b){
            ((CaptchaVerifier) owner.holder.listener).dismissDialog();
            owner.holder.requestAuthCode(s, owner.context, code);
        }else {
            DialogUtils.logMessage("没有对齐喔！");
        }
    }

    @Override
    public void onShuMeiError(int i) {
    }
}
