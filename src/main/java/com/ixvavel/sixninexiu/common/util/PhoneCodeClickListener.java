/*
 * Click listener that requests a phone code for PhoneBindDialog. A valid 11-character mobile
 * number starts captcha verification, with a CaptchaValidateListener carrying the number. Any
 * other input logs an error message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.common.CaptchaVerifier;

class PhoneCodeClickListener implements View.OnClickListener {
    final PhoneBindDialog holder;
    final Context context;

    PhoneCodeClickListener(PhoneBindDialog holder,
                           Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String mobile = holder.phoneEdit.getText().toString();
        // All three checks must pass; the length is measured after trimming, but the untrimmed
        // string is what gets passed on.
        if (DialogUtils.isValidString(mobile) && mobile.trim().length() == 11 && DialogUtils.isPhoneNumber(mobile)) {
            // The verifier is created on the first valid click and stored on the dialog for reuse.
            if (holder.listener == null) {
                holder.listener = new CaptchaVerifier();
            }
            holder.listener.verify(context, new CaptchaValidateListener(this,mobile));
        } else if (context != null) {
            DialogUtils.logMessage("手机号码输入错误,请核对后重新输入");
        }
    }
}
