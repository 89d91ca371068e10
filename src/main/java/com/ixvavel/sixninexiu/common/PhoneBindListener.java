package com.ixvavel.sixninexiu.common;

import android.content.Context;

/**
 * The captcha check the phone-binding dialog runs before sending the SMS code
 * (PhoneBindDialog.listener; CaptchaVerifier is the one that does it).
 */
public interface PhoneBindListener {
    void verify(Context context, CaptchaVerifier.ValidateListener callback);
}
