/*
 * Dialog callback that does nothing for any click type, for dialogs whose button needs no action.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class EmptyDialogClickHandler implements BaseDialog.OnClickCallback {
    EmptyDialogClickHandler() {
    }

    public void onClickType(int i) {
    }
}
