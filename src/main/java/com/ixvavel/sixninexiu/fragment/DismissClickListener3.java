package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only dismisses the dialog; the stored fragment is not used in the click.
 */
class DismissClickListener3 implements View.OnClickListener {
    DismissClickListener3(FamilyMemberSearchFragment2 fragment,
                          AlertDialog alertDialog) {
        mFragment = fragment;
        mAlertDialog = alertDialog;
    }

    final FamilyMemberSearchFragment2 mFragment;
    final AlertDialog                 mAlertDialog;

    @Override
    public void onClick(View v) {
        mAlertDialog.dismiss();
    }
}
