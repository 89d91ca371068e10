package com.ixvavel.sixninexiu.common;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Confirming the "leaving cancels the mic connection" dialog (type 2) ends the connection for the
 * room and leaves it. Other types do nothing.
 */
final class ConnectMicExitCallback implements BaseDialog.OnClickCallback {
    final ConnectMicAnchorManager owner;
    final String roomId;

    ConnectMicExitCallback(ConnectMicAnchorManager owner, String roomId) {
        this.owner = owner;
        this.roomId = roomId;
    }

    @Override
    public void onClickType(int type) {
        if (type == 2) {
            this.owner.stopConnect(this.roomId, false);
            FragmentActivity activity = this.owner.getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
