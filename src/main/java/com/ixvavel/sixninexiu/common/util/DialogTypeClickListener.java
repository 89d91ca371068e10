package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogTypeClickListener implements BaseDialog.OnClickCallback {
    final ActionHandler this_;

    DialogTypeClickListener(ActionHandler actionHandler) { this_ = actionHandler; }


    @Override
    public void onClickType(int type) {
        // Only type 2 (confirm) ends the round: status 2 starts the short closing stage before the
        // result. Every other type is ignored.
        if (type == 2) { this_.requestPkData(2, 0); }
    }

}
