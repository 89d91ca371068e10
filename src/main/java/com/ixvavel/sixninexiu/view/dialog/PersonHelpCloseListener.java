/*
 * Click handler that only dismisses the owning PersonHelpBottomDialog and reports no option to its
 * clickType callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class PersonHelpCloseListener implements View.OnClickListener {
    final PersonHelpBottomDialog dialog;

    PersonHelpCloseListener(PersonHelpBottomDialog personHelpBottomDialog) {
        this.dialog = personHelpBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
