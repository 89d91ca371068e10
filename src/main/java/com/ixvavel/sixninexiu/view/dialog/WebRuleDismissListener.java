/*
 * Dismisses its web rule dialog on every tap; the clicked view is not used.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class WebRuleDismissListener implements View.OnClickListener {
    final WebRuleDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    WebRuleDismissListener(WebRuleDialog dialog) {
        this.dialog = dialog;
    }
}
