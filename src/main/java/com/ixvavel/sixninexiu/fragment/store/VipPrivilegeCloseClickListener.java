/*
 * Dismisses the privilege info dialog on click, but only when its context is an Activity that is
 * not finishing; any other context, or a finishing Activity, leaves the dialog as it is.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.app.Activity;
import android.view.View;

final class VipPrivilegeCloseClickListener implements View.OnClickListener {
    final VipPrivilegeInfoDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.getMContext() instanceof Activity && !((Activity)this.dialog.getMContext()).isFinishing()) {
            this.dialog.dismiss();
        }
    }

    VipPrivilegeCloseClickListener(VipPrivilegeInfoDialog dialog) {
        this.dialog = dialog;
    }
}
