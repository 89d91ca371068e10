/*
 * Posted by PlayLabelClickListener after a label toggle; it reaches the dialog's scroll view
 * through that listener's this$0.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class PlayLabelScrollRunnable implements Runnable {
    final PlayLabelClickListener this$0;

    PlayLabelScrollRunnable(PlayLabelClickListener this$) {
        this.this$0 = this$;
    }

    @Override
    public void run() {
        // Scrolls the label dialog to its bottom.
        this.this$0.this$0.mScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
