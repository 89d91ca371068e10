package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Close-button handler that dismisses the owning RechargeGuideDialog's dialog only if it exists
 * and is currently showing, so repeated clicks do nothing.
 */
class RechargeGuideCloseClickListener implements View.OnClickListener {
    final RechargeGuideDialog owner;

    RechargeGuideCloseClickListener(RechargeGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
