/*
 * Dialog button listener that closes the dialog it belongs to, whichever button was pressed.
 */
package com.ixvavel.sixninexiu.pay;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ZhiFuActivity activity;

    DismissClickListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
