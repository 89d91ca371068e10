/*
 * Click handler that reports choice 0 to the DynamicBottomDialog's click-type callback and then
 * dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DynamicZeroClickListener implements View.OnClickListener {
    final DynamicBottomDialog dialog;

    DynamicZeroClickListener(DynamicBottomDialog dynamicBottomDialog) {
        this.dialog = dynamicBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> dynamicClickType = this.dialog.getDynamicClickType();
        // The callback is optional. When none is set, the click only dismisses the dialog.
        if (dynamicClickType != null) {
            dynamicClickType.invoke(0);
        }
        this.dialog.dismiss();
    }
}
