/*
 * Click listener tied to one AlertDialog on the family member search screen; a click dismisses
 * that dialog and does nothing else.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

class MemberDialogDismissClickListener implements View.OnClickListener {
    MemberDialogDismissClickListener(FamilyManagerMemberSearchFragment fragment,
                          AlertDialog alertDialog) {
        mFragment = fragment;
        mAlertDialog = alertDialog;
    }

    final FamilyManagerMemberSearchFragment mFragment;
    final AlertDialog                 mAlertDialog;

    @Override
    public void onClick(View v) {
        mAlertDialog.dismiss();
    }
}
