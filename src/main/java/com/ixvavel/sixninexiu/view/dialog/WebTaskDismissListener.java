/*
 * Dismiss listener that runs WebTaskDialog's onDestroy whenever a dismiss is reported to it, tying
 * teardown to the dialog closing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.DialogInterface;

class WebTaskDismissListener implements DialogInterface.OnDismissListener {
    final WebTaskDialog dialog;

    WebTaskDismissListener(WebTaskDialog webTaskDialog) {
        this.dialog = webTaskDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.onDestroy();
    }
}
