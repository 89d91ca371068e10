/*
 * Click handler that only dismisses the owning NewUserEggRuleDialog, so a tap on its view simply
 * closes the rules dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserEggRuleDismissListener implements View.OnClickListener {
    final NewUserEggRuleDialog dialog;

    NewUserEggRuleDismissListener(NewUserEggRuleDialog newUserEggRuleDialog) {
        this.dialog = newUserEggRuleDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
