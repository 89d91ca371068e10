/*
 * Dismisses the StoreBuyDialog it was built with when its view is clicked.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class StoreBuyDismissListener implements View.OnClickListener {
    final StoreBuyDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    StoreBuyDismissListener(StoreBuyDialog dialog) {
        this.dialog = dialog;
    }
}
