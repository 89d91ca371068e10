/*
 * Confirm callback of the shoot-MV remind dialog. Confirm passes the entered string to the
 * controller's checkTitle, and cancel does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class RecordConfirmCallback
implements AppUtils.ConfirmCallback {
    final MvRecordCheckHandler owner;

    @Override
    public void cancle() {
    }

    @Override
    public void confirm(String string) {
        this.owner.owner.checkTitle(string);
    }

    RecordConfirmCallback(MvRecordCheckHandler mvRecordCheckHandler) {
        this.owner = mvRecordCheckHandler;
    }
}
