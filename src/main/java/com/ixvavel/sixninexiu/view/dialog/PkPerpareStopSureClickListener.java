/*
 * Click handler whose only effect is dismissing the PkPerpareStopSureDialog it was built with; it
 * has no quick-click guard.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class PkPerpareStopSureClickListener implements View.OnClickListener {
    final PkPerpareStopSureDialog dialog;
    PkPerpareStopSureClickListener(PkPerpareStopSureDialog dialog) {
        this.dialog = dialog;
    }
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
