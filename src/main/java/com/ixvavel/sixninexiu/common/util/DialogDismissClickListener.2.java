package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final RechargeGuideDialog owner;

    DialogDismissClickListener(RechargeGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Dismisses only a dialog that exists and is showing, so repeated clicks do nothing extra.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
