/*
 * Each run calls fullScroll(130) on mScrollView of the dialog reached through the held
 * LabelClickListener.
 */
package com.ixvavel.sixninexiu.view.dialog;

class ScrollToBottomRunnable implements Runnable {

    final /* synthetic */ LabelClickListener holder;

    ScrollToBottomRunnable(LabelClickListener listener) {
        this.holder = listener;
    }

    @Override
    public void run() {
        this.holder.dialog.mScrollView.fullScroll(130);
    }
}
