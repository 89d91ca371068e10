/*
 * Click handler that dismisses the FriedlanderDialog given at construction; the clicked view is
 * ignored, so any view can carry it.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class FriedlanderDismissListener implements android.view.View.OnClickListener {
    final FriedlanderDialog dialog;

    FriedlanderDismissListener(FriedlanderDialog friedlanderDialog) {
        this.dialog = friedlanderDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
