/*
 * This is a Runnable that hides its ToastView by setting it to GONE when run.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

final class ToastHideTask implements Runnable {

    final ToastView toastView;

    ToastHideTask(ToastView toastView) {
        this.toastView = toastView;
    }

    @Override
    public final void run() {
        toastView.setVisibility(View.GONE);
    }

}
