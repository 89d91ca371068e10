/*
 * Confirm handler for a VoiceMarryPanel dialog: only click type 2 acts, calling
 * requestCountdown(0, 1) for listener type 1, and otherwise passing 1 when gameStep is 0 and 0
 * when it is not.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class MarryGameConfirmListener implements BaseDialog.OnClickCallback {
    final VoiceMarryPanel owner;
    final int type;

    MarryGameConfirmListener(VoiceMarryPanel panel, int i) {
        owner = panel;
        type = i;
    }

    @Override
    public void onClickType(int type) {
        if (type == 2) {
            if (this.type == 1) {
                owner.requestCountdown(0, 1);
            } else {
                owner.requestCountdown(VoiceMarryPanel.gameStep == 0 ? 1 : 0, 0);
            }
        }
    }
}
