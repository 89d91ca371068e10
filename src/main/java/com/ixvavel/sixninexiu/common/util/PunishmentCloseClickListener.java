/*
 * Closes the owner's punishment dialog on click, but only when it exists and is showing, so a null
 * or closed dialog is left alone.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Close button of the PK punishment dialog.
 */
class PunishmentCloseClickListener implements View.OnClickListener {
    final ListBinder owner;

    PunishmentCloseClickListener(ListBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.punishmentDialog != null && owner.punishmentDialog.isShowing()) {
            owner.punishmentDialog.dismiss();
        }
    }
}
