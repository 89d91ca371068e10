/*
 * Dismiss listener set in WebActivityDialog.initEvents. It calls onDestroy, so each dismissal
 * destroys the web view and nulls its field.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.DialogInterface;

class WebDialogDismissListener implements DialogInterface.OnDismissListener {
    final WebActivityDialog dialog;

    WebDialogDismissListener(WebActivityDialog webActivityDialog) {
        this.dialog = webActivityDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.onDestroy();
    }
}
