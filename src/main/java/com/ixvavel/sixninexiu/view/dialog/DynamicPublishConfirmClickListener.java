/*
 * Confirm button of the dynamic publish popup: it reports 0 to the optional callback and then
 * closes the popup.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DynamicPublishConfirmClickListener implements View.OnClickListener {
    final Function1 callback;
    final DynamicPublishPopup owner;

    DynamicPublishConfirmClickListener(DynamicPublishPopup dynamicPublishPopup, Function1 nonstatusEventCallback) {
        this.owner = dynamicPublishPopup;
        this.callback = nonstatusEventCallback;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = this.callback;
        if (callback != null) {
            // Confirm passes 0 and the cancel button passes 1. The popup closes even when no
            // callback is set.
            Unit unit = (Unit) callback.invoke(0);
        }
        this.owner.dismiss();
    }
}
