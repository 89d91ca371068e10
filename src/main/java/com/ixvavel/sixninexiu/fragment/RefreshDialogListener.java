/*
 * Dialog callback for VoiceRoomFragment that clears the owner's list on every click, whatever the
 * type.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class RefreshDialogListener implements BaseDialog.OnClickCallback {
    final VoiceRoomFragment owner;

    RefreshDialogListener(VoiceRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClickType(int type) {
        owner.clearList();
    }
}
