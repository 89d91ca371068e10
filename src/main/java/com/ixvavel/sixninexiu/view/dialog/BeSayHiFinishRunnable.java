/*
 * Does the same close step as a Runnable: when run it calls finish on BeSayHiDialog, unless the
 * dialog is already finishing.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class BeSayHiFinishRunnable implements Runnable {
    final BeSayHiDialog dialog;

    BeSayHiFinishRunnable(BeSayHiDialog beSayHiDialog) {
        this.dialog = beSayHiDialog;
    }

    @Override
    public final void run() {
        if (this.dialog.isFinishing()) {
            return;
        }
        this.dialog.finish();
    }
}
