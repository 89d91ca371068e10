/*
 * Click handler that only dismisses the UserReturnRuleDialog it holds, with no quick-click check.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class UserReturnRuleClickListener implements View.OnClickListener {
    final UserReturnRuleDialog dialog;
    UserReturnRuleClickListener(UserReturnRuleDialog dialog) {
        this.dialog = dialog;
    }
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
