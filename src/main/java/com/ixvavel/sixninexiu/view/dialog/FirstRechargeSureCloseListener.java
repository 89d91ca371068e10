/*
 * Click handler that only dismisses the owning FirstRechargeSureDialog and leaves its isGoOn flag
 * as it was.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class FirstRechargeSureCloseListener implements View.OnClickListener {
    final FirstRechargeSureDialog dialog;

    FirstRechargeSureCloseListener(FirstRechargeSureDialog firstRechargeSureDialog) {
        this.dialog = firstRechargeSureDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
