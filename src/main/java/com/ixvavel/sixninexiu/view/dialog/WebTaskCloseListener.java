/*
 * Click handler that dismisses WebTaskDialog directly for any clicked view, with no isShowing
 * check.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class WebTaskCloseListener implements View.OnClickListener {
    final WebTaskDialog dialog;

    WebTaskCloseListener(WebTaskDialog webTaskDialog) {
        this.dialog = webTaskDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
