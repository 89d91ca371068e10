/*
 * Runnable that sets a ConstraintLayout's width to a fixed fraction of a given base width.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

final class ConstraintLayoutWidthRunnable implements Runnable {
    final ConstraintLayout layout;
    final int baseWidth;

    ConstraintLayoutWidthRunnable(ConstraintLayout constraintLayout, int i) {
        this.layout = constraintLayout;
        this.baseWidth = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConstraintLayout constraintLayout = this.layout;
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        // The width is 49.6% of baseWidth, truncated to int, e.g. 1080 gives 535; setLayoutParams
        // is called again so the new width is applied.
        layoutParams.width = (int) (this.baseWidth * 0.496d);
        constraintLayout.setLayoutParams(layoutParams);
    }
}
