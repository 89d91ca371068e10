/*
 * Click handler that runs the leave dialog's sure-click callback, a Kotlin Function0, when one is
 * set; it never dismisses the dialog itself.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class LeaveTipsSureListener implements android.view.View.OnClickListener {
    final FairylandLeaveTipsDialog dialog;

    LeaveTipsSureListener(FairylandLeaveTipsDialog fairylandLeaveTipsDialog) {
        this.dialog = fairylandLeaveTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> sureClick = this.dialog.getSureClick();
        // With no callback set, the click is silently ignored.
        if (sureClick != null) {
            sureClick.invoke();
        }
    }
}
