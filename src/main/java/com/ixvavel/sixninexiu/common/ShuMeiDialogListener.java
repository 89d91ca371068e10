/*
 * Passes the outcome of a LoginVerDialog check on to the callback held by the CaptchaVerifier that
 * created it: errors are logged and handed over by code, and a success hands over the rid as a
 * String, null becoming the text null, with the close flag.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.dialog.LoginVerDialog;

class ShuMeiDialogListener implements LoginVerDialog.LoginVerListener {
    final CaptchaVerifier owner;

    ShuMeiDialogListener(CaptchaVerifier verifier)
    {
        super();
        owner = verifier;
    }

    @Override
    public void onError(int code) {
        LogUtil2.log("onError:code= "+code);
        owner.callback.onShuMeiError(code);
    }

    @Override
    public void onSuccess(CharSequence rid, boolean close) {
        owner.callback.onShuMeiValidate(String.valueOf(rid), close);
    }
}
