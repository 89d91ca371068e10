/*
 * Passes the dialog's room info to the dialog's follow callback on each tap; with no callback set,
 * the tap does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class RoomFollowClickListener implements View.OnClickListener {
    final RoomAnchorFollowDialog dialog;

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so a callback set after this listener was attached
        // is still used.
        RoomAnchorFollowDialog.FollowCallback followCallback = this.dialog.getOnFollowInterface();
        if (followCallback != null) {
            followCallback.onFollow(this.dialog.getRoomInfo());
        }
    }

    RoomFollowClickListener(RoomAnchorFollowDialog dialog) {
        this.dialog = dialog;
    }
}
