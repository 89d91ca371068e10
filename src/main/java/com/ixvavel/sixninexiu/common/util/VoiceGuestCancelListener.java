/*
 * On click, cancels the GiftPanel's player dialog, but only while it is showing; the dialog is not
 * null-checked, so it must already exist.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class VoiceGuestCancelListener implements View.OnClickListener {
    final GiftPanel host;

    VoiceGuestCancelListener(GiftPanel musicPlayerController) {
        this.host = musicPlayerController;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.host.playerDialog.isShowing()) {
            this.host.playerDialog.cancel();
        }
    }
}
