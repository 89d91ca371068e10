/*
 * Confirm-button listener for a custom options picker layout. It reports the owner's current
 * selection to an optional callback and then closes the picker.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;

import kotlin.jvm.functions.Function2;

final class PickerConfirmClickListener implements View.OnClickListener {
    final CustomLayoutBinder holder;

    PickerConfirmClickListener(CustomLayoutBinder customLayoutBinder) {
        this.holder = customLayoutBinder;
    }

    @Override
    public final void onClick(View it) {
        // The money and index are read from the owner before dismiss, while the picker's choice is
        // still current. With a null callback, the tap only closes the picker.
        Function2 function2 = this.holder.onConfirm;
        if (function2 != null) {
            function2.invoke(this.holder.owner.getSelectedMoney(), this.holder.owner.getSelectedIndex());
        }
        OptionsPickerView picker = this.holder.owner.getPicker();
        // A null picker makes closing a no-op, and the callback has still run.
        if (picker != null) {
            picker.dismiss();
        }
    }
}
