package com.ixvavel.sixninexiu.common;

import android.view.View;

/**
 * Click handler that dismisses the given TreasureDialog on any click.
 */
final class DialogCloseListener implements View.OnClickListener {
    final TreasureDialog dialog;

    DialogCloseListener(TreasureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
