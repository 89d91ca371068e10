package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DialogReconnectListener implements BaseDialog.OnClickCallback {
    final DialogHost owner;
    final String name;

    @Override
    public final void onClickType(int type) {
        // Type 1 does nothing; type 2 stops the outer manager's connection for the captured name.
        if (type != 1) {
            if (type == 2) {
                ConnectMicAnchorManager.stopConnect$default(this.owner.this$0, this.name, false, 2, null);
            }
        }
    }

    DialogReconnectListener(DialogHost owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
