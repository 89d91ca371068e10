/*
 * Routes a dialog click by its type code: type 1 calls the owner's handleAction with 2, type 2
 * dismisses the owner, and any other type does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogTypeListener implements BaseDialog.OnClickCallback {

    final ActionHandler outer;

    DialogTypeListener(ActionHandler actionHandler) {
        this.outer = actionHandler;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            outer.handleAction(2);
        } else if (type == 2) {
            outer.dismiss();
        }
    }

}
