/*
 * Cancel-button listener for a custom picker layout. It only closes the owner's picker and reports
 * no selection.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;

final class PickerDismissClickListener implements View.OnClickListener {
    final CustomLayoutBinder holder;

    PickerDismissClickListener(CustomLayoutBinder customLayoutBinder) {
        this.holder = customLayoutBinder;
    }

    @Override
    public final void onClick(View it) {
        OptionsPickerView picker = this.holder.owner.getPicker();
        // If no picker exists on the owner, the tap does nothing.
        if (picker != null) {
            picker.dismiss();
        }
    }
}
