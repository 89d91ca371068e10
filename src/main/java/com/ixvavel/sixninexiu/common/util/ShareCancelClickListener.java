package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

class ShareCancelClickListener implements View.OnClickListener {
    final ShareAlerDialog dialog;

    ShareCancelClickListener(ShareAlerDialog paramShareAlerDialog) {
        this.dialog = paramShareAlerDialog;
    }

    public void onClick(View paramView) {
        if (this.dialog != null)
            this.dialog.dismiss();
    }
}
