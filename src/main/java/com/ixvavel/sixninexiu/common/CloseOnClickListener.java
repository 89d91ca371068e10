/*
 * Reopens the owner's connect-mic popup when the dialog reports click type 16; every other type is
 * ignored.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class CloseOnClickListener implements BaseDialog.OnClickCallback {
    final ConnectMicAnchorManager owner;

    @Override
    public final void onClickType(int type) {
        if (type == 16) {
            this.owner.showConnectMicPopup();
        }
    }

    CloseOnClickListener(ConnectMicAnchorManager owner) {
        this.owner = owner;
    }
}
