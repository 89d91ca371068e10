/*
 * Dismisses the StoreGiveDialog passed at construction on click.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class StoreGiveDismissListener implements View.OnClickListener {
    final StoreGiveDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    StoreGiveDismissListener(StoreGiveDialog dialog) {
        this.dialog = dialog;
    }
}
