/*
 * Click listener that dismisses the share dialog it was built with, when that dialog is non-null;
 * the stored fragment reference is not read here.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

class DismissDialogClickListener implements View.OnClickListener {

    final TopicDetailFragment fragment;

    final ShareAlerDialog shareDialog;

    DismissDialogClickListener(TopicDetailFragment fragment, ShareAlerDialog shareDialog) {
        this.fragment = fragment;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        ShareAlerDialog dialog = shareDialog;
        if (dialog != null)
            dialog.dismiss();
    }
}
