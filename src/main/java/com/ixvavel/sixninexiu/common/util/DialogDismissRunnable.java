/*
 * Runnable that cancels the owner's result dialog only while its activity exists and is not
 * finishing. Any exception thrown by the checks or the cancel is swallowed.
 */
package com.ixvavel.sixninexiu.common.util;

class DialogDismissRunnable implements Runnable {
    final ListBinder owner;

    DialogDismissRunnable(ListBinder helper) {
        this.owner = helper;
    }

    @Override
    public void run() {
        if (this.owner.activity != null && !this.owner.activity.isFinishing()) {
            try {
                if (this.owner.resultDialog != null && this.owner.resultDialog.isShowing() && this.owner.activity != null) {
                    this.owner.resultDialog.cancel();
                }
            } catch (Exception e) {
            }
        }
    }
}
