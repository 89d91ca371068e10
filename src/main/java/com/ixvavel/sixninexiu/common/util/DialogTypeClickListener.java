package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogTypeClickListener implements BaseDialog.OnClickCallback {
    final ActionHandler this_;

    DialogTypeClickListener(ActionHandler actionHandler) { this_ = actionHandler; }


    @Override
    public void onClickType(int type) {
        // Only type 2 triggers handleAction(0). Every other type is ignored.
        if (type == 2) { this_.handleAction(0); }
    }

}
