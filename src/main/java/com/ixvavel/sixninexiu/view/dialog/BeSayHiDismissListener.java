/*
 * Closes the say-hi dialog activity on click. It skips finish when the activity is already
 * finishing, so repeated taps do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BeSayHiDismissListener implements View.OnClickListener {
    final BeSayHiDialog dialog;

    BeSayHiDismissListener(BeSayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        if (!dialog.isFinishing()) {
            dialog.finish();
        }
    }
}
