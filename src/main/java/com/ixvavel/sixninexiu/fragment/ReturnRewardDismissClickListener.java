/*
 * Closes PersonalCenterFragment's return-reward dialog on click, and the null and isShowing checks
 * make the click harmless if the dialog was never created or is already closed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ReturnRewardDismissClickListener implements View.OnClickListener {
    final PersonalCenterFragment popupHost;

    ReturnRewardDismissClickListener(PersonalCenterFragment popupHost) {
        this.popupHost = popupHost;
    }

    @Override
    public void onClick(View view) {
        if (popupHost.returnRewardDialog != null && popupHost.returnRewardDialog.isShowing()) {
            popupHost.returnRewardDialog.dismiss();
        }
    }
}
