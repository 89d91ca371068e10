/*
 * Does the same scroll as PersonalLabelScrollTask, but reaches it through a
 * PersonalLabelClickListener's dialog; the ScrollView is read when the task runs, not when it is
 * built.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final PersonalLabelClickListener owner;

    ScrollToBottomTask(PersonalLabelClickListener owner) {
        this.owner = owner;
    }

    /**
     * Scrolls the label list to the bottom.
     */
    @Override
    public void run() {
        this.owner.dialog.mScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
