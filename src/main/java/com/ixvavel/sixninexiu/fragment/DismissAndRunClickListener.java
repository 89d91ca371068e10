/*
 * Button handler that dismisses the given AlertDialog before calling
 * TrueLoveFragment.showPayDialog, so the pay dialog replaces it rather than stacking on top.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissAndRunClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final TrueLoveFragment owner;

    DismissAndRunClickListener(TrueLoveFragment obj, AlertDialog mydialog) {
        owner = obj;
        dialog = mydialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        owner.showPayDialog();
    }
}
