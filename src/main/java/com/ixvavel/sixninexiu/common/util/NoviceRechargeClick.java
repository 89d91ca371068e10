package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Button under the novice reward result: closes the reward dialog.
 */
class NoviceRechargeClick implements View.OnClickListener {
    final FirstRechargeManager owner;

    NoviceRechargeClick(FirstRechargeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.alertDialog != null && owner.alertDialog.isShowing()) {
            owner.alertDialog.dismiss();
        }
    }
}
