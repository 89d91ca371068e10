/*
 * Click listener that dismisses the GiftInfoDialog it was given, whichever view was clicked.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

final class GiftInfoDismissListener implements View.OnClickListener {
    final GiftInfoDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    GiftInfoDismissListener(GiftInfoDialog dialog) {
        this.dialog = dialog;
    }
}
