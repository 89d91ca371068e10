/*
 * Closes a NewUserPayDialog on any tap, with no debounce and no callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserPayCloseClickListener implements View.OnClickListener {
    final NewUserPayDialog dialog;

    NewUserPayCloseClickListener(NewUserPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
