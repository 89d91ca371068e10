package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Closing the first object dialog ends its countdown early and moves on to the second dialog, as
 * the countdown itself does when it runs out.
 */
class FirstObjectDialogCallback implements BaseDialog.OnClickCallback {
    final ActionHandler owner;

    FirstObjectDialogCallback(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClickType(int type) {
        if (owner.uiHandler != null) {
            owner.uiHandler.removeMessages(2);
        }
        owner.objectDialogCountdown = 0;
        owner.startSecondCountdown();
    }
}
