/*
 * Dismisses the AlertDialog it was built with when clicked, and does nothing else with the
 * FamilyManagerMemberFragment it holds.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FamilyManagerMemberFragment fragment;
    final AlertDialog dialog;
    
    CancelClickListener(FamilyManagerMemberFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
