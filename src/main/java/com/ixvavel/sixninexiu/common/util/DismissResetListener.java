package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

/**
 * <p>
 * 对话框关闭时重置剩余时间
 * </p>
 */
class DismissResetListener implements DialogInterface.OnDismissListener {
    final PkRecordResponseHandler owner;

    DismissResetListener(PkRecordResponseHandler pkRecordResponseHandler) {
        this.owner = pkRecordResponseHandler;
    }

    /**
     * Runs on every dismissal, whatever its cause, so remainTime is always 0 once the dialog
     * closes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.owner.remainTime = 0;
    }
}
