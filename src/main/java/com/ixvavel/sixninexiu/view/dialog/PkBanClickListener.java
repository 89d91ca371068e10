/*
 * Click listener that dismisses the PkBanDialog it was built with, whatever view it is attached
 * to.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class PkBanClickListener implements View.OnClickListener {

    final PkBanDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    PkBanClickListener(PkBanDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
