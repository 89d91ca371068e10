package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.common.CaptchaVerifier;

class RobDialogClickListener implements View.OnClickListener {
    final RedPacketController redPacketController;
    final boolean allowVerify;

    RobDialogClickListener(RedPacketController redPacketController, boolean allowVerify){
        this.redPacketController = redPacketController;
        this.allowVerify = allowVerify;
    }

    @Override
    public void onClick(View v) {
        // With verification allowed, verification starts, count resets to 5 and the dialog is
        // closed. Otherwise the dialog is only closed if it is showing.
        if (allowVerify) {
            // The verifier is created once and reused on later clicks.
            if (redPacketController.captchaVerifier == null) {
                redPacketController.captchaVerifier = new CaptchaVerifier();
            }
            redPacketController.captchaVerifier.validate(redPacketController.context, redPacketController.validateListener);
            redPacketController.count = 5;
            redPacketController.robDialog.cancel();
        } else {
            if (redPacketController.robDialog.isShowing())
                redPacketController.robDialog.cancel();
        }
    }
}
