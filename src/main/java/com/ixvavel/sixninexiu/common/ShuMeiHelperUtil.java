package com.ixvavel.sixninexiu.common;

import android.content.Context;

/**
 * The login page's puzzle check before an account/password login; CaptchaVerifier does the work.
 */
public class ShuMeiHelperUtil extends CaptchaVerifier {
    public void startVerify(Context context, ValidateListener callback) {
        validate(context, callback);
    }
}
