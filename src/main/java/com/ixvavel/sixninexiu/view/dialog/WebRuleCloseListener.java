/*
 * Dismisses the held web rule dialog on every tap, without first checking whether it is showing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class WebRuleCloseListener implements View.OnClickListener {
    final WebRuleDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    WebRuleCloseListener(WebRuleDialog dialog) {
        this.dialog = dialog;
    }
}
