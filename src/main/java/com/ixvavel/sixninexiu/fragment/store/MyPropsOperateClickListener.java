/*
 * Runs the dialog's action for its props according to stock type: 12 calls operateBeautyNumber, 11
 * calls operateYinShen, and any other type makes the click do nothing.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class MyPropsOperateClickListener implements View.OnClickListener {
    final MyPropsDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.getProps().getStocktype() == 12) {
            this.dialog.operateBeautyNumber();
        }
        else if (this.dialog.getProps().getStocktype() == 11) {
            this.dialog.operateYinShen();
        }
    }

    MyPropsOperateClickListener(MyPropsDialog dialog) {
        this.dialog = dialog;
    }
}
