/*
 * Brings the StoreBuyDialog back on screen by calling show() once the pay dialog reports that it
 * was dismissed.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

public final class StoreBuyPayDismissListener implements ZhiFuFastCDialog.DismissCallback {
    final StoreBuyDialog dialog;

    @Override
    public void ondismissCallback() {
        this.dialog.show();
    }

    StoreBuyPayDismissListener(StoreBuyDialog dialog) {
        this.dialog = dialog;
    }
}
