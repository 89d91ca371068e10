/*
 * Click listener that dismisses the ShareAlerDialog it was built with.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

class ShareDialogDismissListener implements View.OnClickListener {

    final MbPlayLiveRoomFragment owner;

    final ShareAlerDialog dialog;

    ShareDialogDismissListener(MbPlayLiveRoomFragment owner, ShareAlerDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareAlerDialog dialog = this.dialog;
        // With no dialog the click does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
