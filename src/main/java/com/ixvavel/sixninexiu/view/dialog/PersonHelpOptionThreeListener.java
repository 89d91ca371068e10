/*
 * Click handler that reports option index 2 to the PersonHelpBottomDialog's clickType callback, if
 * one is set, and then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PersonHelpOptionThreeListener implements View.OnClickListener {
    final PersonHelpBottomDialog dialog;

    PersonHelpOptionThreeListener(PersonHelpBottomDialog personHelpBottomDialog) {
        this.dialog = personHelpBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1<Integer, Unit> clickType = this.dialog.getClickType();
        // A null callback is skipped, but the dialog closes either way.
        if (clickType != null) {
            Unit unit = clickType.invoke(2);
        }
        this.dialog.dismiss();
    }
}
