/*
 * Click listener that reports the adapter's last option and selected months through
 * onSelectionChanged, then closes the adapter's dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/*
[弹框->按钮点击监听器]
 */

class PopupButtonClickListener implements View.OnClickListener {

    final RenewDialogAdapter owner;

    PopupButtonClickListener(RenewDialogAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        owner.onSelectionChanged(owner.lastOption, owner.selectedMonths);
        // Dismiss is only attempted while the dialog is still showing.
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
