/*
 * Runnable that dismisses the BlindBoxGiftResultDialog when run, so the dialog can be closed from
 * a posted or delayed task.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class BlindBoxGiftResultDismissRunnable implements Runnable {
    final BlindBoxGiftResultDialog dialog;

    BlindBoxGiftResultDismissRunnable(BlindBoxGiftResultDialog blindBoxGiftResultDialog) {
        this.dialog = blindBoxGiftResultDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialog.dismiss();
    }
}
