/*
 * Dismiss listener bound to a gift panel; its onDismiss body is empty, so closing the dialog
 * triggers nothing here.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final GiftPanel dialogHost;

    DismissListener(GiftPanel dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
