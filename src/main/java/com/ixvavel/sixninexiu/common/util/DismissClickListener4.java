/*
 * Dismisses the share dialog passed in whenever the view it is attached to is clicked, and does
 * nothing if that dialog was null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

class DismissClickListener4 implements View.OnClickListener {
    final ShareAlerDialog shareAlerDialog;

    DismissClickListener4(ShareAlerDialog shareAlerDialog) {
        this.shareAlerDialog = shareAlerDialog;
    }

    @Override
    public void onClick(View v) {
        if (shareAlerDialog != null){
            shareAlerDialog.dismiss();
        }
    }
}
