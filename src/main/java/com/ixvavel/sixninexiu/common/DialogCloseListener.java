package com.ixvavel.sixninexiu.common;

import android.view.View;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Click handler that dismisses the given dialog on any click.
 */
final class DialogCloseListener implements View.OnClickListener {
    final BaseDialog dialog;

    DialogCloseListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
