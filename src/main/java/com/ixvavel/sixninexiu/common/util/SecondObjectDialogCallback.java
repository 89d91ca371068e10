/*
 * Dialog click callback of ActionHandler: any click type removes pending message 3 from uiHandler
 * and resets objectDialog2Countdown to 0.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Closing the second object dialog stops its countdown.
 */
class SecondObjectDialogCallback implements BaseDialog.OnClickCallback {
    final ActionHandler owner;

    SecondObjectDialogCallback(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClickType(int type) {
        // uiHandler may be null, so it is checked before removing messages.
        if (owner.uiHandler != null) {
            owner.uiHandler.removeMessages(3);
        }
        owner.objectDialog2Countdown = 0;
    }
}
