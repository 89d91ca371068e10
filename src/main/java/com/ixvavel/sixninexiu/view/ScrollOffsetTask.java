/*
 * Runnable that, when run, stores in the view's maxScrollX how far its content is wider than
 * scrollView.
 */
package com.ixvavel.sixninexiu.view;

class ScrollOffsetTask implements Runnable {

    final VoiceLoveDayView loveDayView;

    ScrollOffsetTask(VoiceLoveDayView view) {
        loveDayView = view;
    }

    @Override
    public void run() {
        loveDayView.maxScrollX = loveDayView.contentWidth - loveDayView.scrollView.getWidth();
    }
}
