/*
 * Clears the PK anchor results when the result dialog closes and removes the pending end runnable
 * from the anchor view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;
import android.view.View;

/**
 * 弹框消失的时候，清除map的数据并移除 Handler 任务
 */
class PkResultDismissListener implements DialogInterface.OnDismissListener {
    final ListBinder helper;
    final Runnable end;
    final View anchorView;

    PkResultDismissListener(ListBinder helper, Runnable end, View anchorView) {
        this.helper = helper;
        this.end = end;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Once the list is empty, the fourth-anchor click finds fewer than four entries and does
        // nothing.
        helper.anchorResults.clear();
        // A null runnable means nothing was posted, so there is nothing to remove.
        if (end != null) {
            anchorView.removeCallbacks(end);
        }
    }
}
