/*
 * Sets the common style on a dialog each time it is shown, using the captured title and a fixed
 * button label.
 */
package com.ixvavel.sixninexiu.common;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.view.dialog.KnowCommonDialog;

final class CommonStyleOnShowListener implements DialogInterface.OnShowListener {
    final KnowCommonDialog dialog;
    final String title;

    @Override
    public final void onShow(DialogInterface it) {
        this.dialog.setCommonStyle(this.title, "我知道了");
    }

    /**
     * The title is passed through unchanged on every show, so one listener gives the same text
     * each time.
     */
    CommonStyleOnShowListener(KnowCommonDialog dialog, String title) {
        this.dialog = dialog;
        this.title = title;
    }
}
