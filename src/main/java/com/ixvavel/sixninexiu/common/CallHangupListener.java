/*
 * Handles a dialog click. Type 2 re-enables chat scrolling, closes the owner's connection, reports
 * the connection as ended and shows a fixed toast; type 1 and every other type do nothing.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class CallHangupListener implements BaseDialog.OnClickCallback {
    final ConnectMicAnchorManager owner;

    @Override
    public final void onClickType(int type) {
        if (type != 1) {
            if (type == 2) {
                this.owner.setChatScrollDisabled(false);
                this.owner.closeConnection();
                ConnectMicAnchorManager.ConnectMicListener connectMicListener = this.owner.getListener();
                // The listener is optional, so the state update is skipped when none is set, but
                // the toast is still shown.
                if (connectMicListener != null) {
                    connectMicListener.updateConnectState(true, false);
                }
                ToastUtils2.showToast("通话已断开");
            }
        }
    }

    CallHangupListener(ConnectMicAnchorManager owner) {
        this.owner = owner;
    }
}
