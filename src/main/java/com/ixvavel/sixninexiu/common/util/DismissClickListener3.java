package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Close button of the PK punishment dialog.
 */
class DismissClickListener3 implements View.OnClickListener {
    final ListBinder owner;

    DismissClickListener3(ListBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.punishmentDialog != null && owner.punishmentDialog.isShowing()) {
            owner.punishmentDialog.dismiss();
        }
    }
}
