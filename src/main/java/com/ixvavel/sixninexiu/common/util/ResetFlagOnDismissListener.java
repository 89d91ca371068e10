/*
 * Clears GuideDialogHelper.guideShown whenever its dialog is dismissed, so code that checks the
 * flag sees the guide as no longer shown.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        GuideDialogHelper.guideShown = false;
    }
}
