/*
 * Closes ZhiFuFastCDialog by finishing it and replacing the default exit animation with a bottom
 * slide. The transition is set right after finish so that it applies to this close.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;

final class CloseDialogClickListener implements View.OnClickListener {
    final ZhiFuFastCDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.finish();
        this.dialog.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    CloseDialogClickListener(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }
}
