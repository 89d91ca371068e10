/*
 * On any dialog dismissal, resets the static LiveStartHelper.pendingRoomAction to 0.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveStartHelper.pendingRoomAction = 0;
    }
}
