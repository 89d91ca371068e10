/*
 * Click handler that dismisses ParentsModleHintDialog directly, with no isShowing check, whatever
 * view was clicked.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class ParentsModleHintCloseListener implements View.OnClickListener {
    final ParentsModleHintDialog dialog;

    ParentsModleHintCloseListener(ParentsModleHintDialog parentsModleHintDialog) {
        this.dialog = parentsModleHintDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
