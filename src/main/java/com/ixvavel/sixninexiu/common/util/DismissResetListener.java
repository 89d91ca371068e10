package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

/**
 * <p>
 * 对话框关闭时重置记录页码
 * </p>
 */
class DismissResetListener implements DialogInterface.OnDismissListener {
    final PkRecordResponseHandler owner;

    DismissResetListener(PkRecordResponseHandler pkRecordResponseHandler) {
        this.owner = pkRecordResponseHandler;
    }

    /**
     * Runs on every dismissal, whatever its cause, so the record list starts again from page 0 once the dialog
     * closes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.owner.pageIndex = 0;
    }
}
