/*
 * Click listener that closes the activity's charge reward dialog.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

class DismissRewardDialogListener implements View.OnClickListener {

    final MobileCardInputActivity activity;

    DismissRewardDialogListener(MobileCardInputActivity mobileCardInputActivity) {
        this.activity = mobileCardInputActivity;
    }

    public void onClick(View view) {
        // Checks for null and isShowing first, so a click with no dialog, or with one already
        // closed, does nothing.
        if (this.activity.chargeRewardDialog != null && this.activity.chargeRewardDialog.isShowing()) {
            this.activity.chargeRewardDialog.dismiss();
        }
    }
}
