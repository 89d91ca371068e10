package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Buttons of the state dialog in a running round: 2 ("next") asks to end the round and publish
 * the result. Type 1 (add time) needs no action here.
 */
class StateDialogClickCallback implements BaseDialog.OnClickCallback {
    final ActionHandler owner;

    StateDialogClickCallback(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClickType(int type) {
        if (type == 2) {
            owner.showEndConfirm();
        }
    }
}
