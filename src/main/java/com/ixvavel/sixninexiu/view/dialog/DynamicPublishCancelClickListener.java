/*
 * Cancel button of the dynamic publish popup: it reports 1 to the optional callback and then
 * closes the popup.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DynamicPublishCancelClickListener implements View.OnClickListener {
    final Function1 callback;
    final DynamicPublishPopup owner;

    DynamicPublishCancelClickListener(DynamicPublishPopup dynamicPublishPopup, Function1 nonstatusEventCallback) {
        this.owner = dynamicPublishPopup;
        this.callback = nonstatusEventCallback;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = this.callback;
        if (callback != null) {
            // Cancel passes 1 and the confirm button passes 0, which is how the callback tells
            // them apart. A null callback still lets the popup close.
            Unit unit = (Unit) callback.invoke(1);
        }
        this.owner.dismiss();
    }
}
