/*
 * Click listener that dismisses the WebActivityDialog. The dialog's dismiss listener then tears
 * the web view down.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class WebDialogCloseListener implements View.OnClickListener {
    final WebActivityDialog dialog;

    WebDialogCloseListener(WebActivityDialog webActivityDialog) {
        this.dialog = webActivityDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
