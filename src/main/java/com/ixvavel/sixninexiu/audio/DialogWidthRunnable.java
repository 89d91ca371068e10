/*
 * Runnable that resizes the dialog's llContainer to a fraction of the screen width.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

final class DialogWidthRunnable implements Runnable {
    final AudioRecordDialog dialog;

    DialogWidthRunnable(AudioRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        RoundConstraintLayout container = (RoundConstraintLayout)this.dialog.findViewById(R.id.llContainer);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Width is getWidthScreen times 0.83, truncated toward zero; a width of 1080 gives 896.4,
        // stored as 896.
        layoutParams.width = (int)(this.dialog.getWidthScreen() * 0.83);
        container.setLayoutParams(layoutParams);
    }
}
