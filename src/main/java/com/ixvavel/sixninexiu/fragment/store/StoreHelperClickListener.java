/*
 * Opens the buy dialog's helper popup through showHelperPop when clicked.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class StoreHelperClickListener implements View.OnClickListener {
    final StoreBuyDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.showHelperPop();
    }

    StoreHelperClickListener(StoreBuyDialog dialog) {
        this.dialog = dialog;
    }
}
