/*
 * Click handler that clears the FirstRechargeSureDialog's isGoOn flag before dismissing it, so
 * anything triggered by the dismiss already sees false.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class FirstRechargeSureDismissListener implements View.OnClickListener {
    final FirstRechargeSureDialog dialog;

    FirstRechargeSureDismissListener(FirstRechargeSureDialog firstRechargeSureDialog) {
        this.dialog = firstRechargeSureDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.isGoOn = false;
        this.dialog.dismiss();
    }
}
