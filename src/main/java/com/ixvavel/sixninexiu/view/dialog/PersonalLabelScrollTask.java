/*
 * Runnable that holds a WatchLabelClickListener and reaches through its dialog field to the
 * ScrollView at run time, so it can be posted and read the view only when it runs.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class PersonalLabelScrollTask implements Runnable {
    final WatchLabelClickListener listener;

    PersonalLabelScrollTask(WatchLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Scrolls the label list to the bottom.
        this.listener.dialog.mScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
