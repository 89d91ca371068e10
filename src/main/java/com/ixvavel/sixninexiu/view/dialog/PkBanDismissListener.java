package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

/**
 * Closes the PK ban notice from its confirm button.
 */
final class PkBanDismissListener implements View.OnClickListener {
    final PkBanDialog dialog;

    PkBanDismissListener(PkBanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
