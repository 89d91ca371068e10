/*
 * Handles a dialog click: type 2 stops the owner's connection for the captured name with the stop
 * flag set to true, and type 1 and all other types are ignored.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DialogRetryListener implements BaseDialog.OnClickCallback {
    final ConnectMicAnchorManager owner;
    final String name;

    @Override
    public final void onClickType(int type) {
        if (type != 1) {
            if (type == 2) {
                this.owner.stopConnect(this.name, true);
            }
        }
    }

    DialogRetryListener(ConnectMicAnchorManager owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
