/*
 * Opens the friend selection dialog from a button in the PK dialog. It passes on the dialog, the
 * context, the panel and the fixed value 1.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class MvpRandomClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Context context;
    final PkPanel pkHelper;

    MvpRandomClickListener(AlertDialog dialog, Context context, PkPanel pkHelper) {
        this.dialog = dialog;
        this.context = context;
        this.pkHelper = pkHelper;
    }

    @Override
    public void onClick(View v) {
        PkDialogs.showFriendSelectDialog(dialog, context, pkHelper, 1);
    }
}
