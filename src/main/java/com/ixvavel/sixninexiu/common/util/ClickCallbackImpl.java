package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * The details dialog reports the PK mode it was opened in: with no PK running (0) its button sets
 * one up in the state dialog, otherwise it asks to end the round.
 */
class ClickCallbackImpl implements BaseDialog.OnClickCallback {
    final ActionHandler owner;

    ClickCallbackImpl(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClickType(int type) {
        if (type == 0) {
            owner.showStateDialog();
        } else {
            owner.showEndConfirm();
        }
    }
}
