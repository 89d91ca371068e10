/*
 * Click listener that dismisses the given share dialog; the null check lets it be built without a
 * dialog, and the click then does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

class ShareCancelClickListener implements View.OnClickListener {
    final ShareAlerDialog dialog;

    ShareCancelClickListener(ShareAlerDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void onClick(View v) {
        if (this.dialog != null)
            this.dialog.dismiss();
    }
}
