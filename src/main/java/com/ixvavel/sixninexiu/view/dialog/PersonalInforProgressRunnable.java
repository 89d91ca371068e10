/*
 * Runnable that puts the given ProgressView back to empty by calling reset and then setting its
 * progress to 0, so it can be queued on a view or handler.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.ProgressView;

class PersonalInforProgressRunnable implements Runnable {
    final ProgressView progressView;
    final PersonalInforDialog dialog;

    PersonalInforProgressRunnable(PersonalInforDialog personalInforDialog, ProgressView progressView) {
        this.dialog = personalInforDialog;
        this.progressView = progressView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.progressView.reset();
        this.progressView.setProgress(0.0f);
    }
}
