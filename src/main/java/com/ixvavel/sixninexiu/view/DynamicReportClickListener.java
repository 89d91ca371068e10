/*
 * Handles the report button in DynamicShareDialog. It passes the type key type_dynamic_jubao to
 * the dialog's share-item callback when one is set, then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DynamicReportClickListener implements View.OnClickListener {
    final DynamicShareDialog dialog;

    DynamicReportClickListener(DynamicShareDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        Function1<String, Unit> onShareItemClick = this.dialog.getOnShareItemClick();
        if (onShareItemClick != null) {
            onShareItemClick.invoke("type_dynamic_jubao");
        }

        this.dialog.dismiss();
    }
}
