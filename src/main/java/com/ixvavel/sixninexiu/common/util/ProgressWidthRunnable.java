/*
 * Runnable that copies the progress bar's current width into progressWidth, doing nothing when
 * there is no bar.
 */
package com.ixvavel.sixninexiu.common.util;

class ProgressWidthRunnable implements Runnable {
    final PkController pkController;

    ProgressWidthRunnable(PkController pkController) {
        this.pkController = pkController;
    }

    @Override
    public final void run() {
        if (pkController.progressBar != null)
            pkController.progressWidth = pkController.progressBar.getWidth();
    }
}
