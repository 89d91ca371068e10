/*
 * Starts the purchase that matches the dialog's type field: 1 calls buyBeautyNumber, 3 calls
 * buyPropsYinshen and 4 calls buyVip. Any other value, such as 2, makes the click do nothing.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class StoreBuyActionClickListener implements View.OnClickListener {
    final StoreBuyDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.type == 1) {
            this.dialog.buyBeautyNumber();
        }
        else if (this.dialog.type == 3) {
            this.dialog.buyPropsYinshen();
        }
        else if (this.dialog.type == 4) {
            this.dialog.buyVip();
        }
    }

    StoreBuyActionClickListener(StoreBuyDialog dialog) {
        this.dialog = dialog;
    }
}
