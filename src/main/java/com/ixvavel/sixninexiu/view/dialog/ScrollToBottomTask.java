package com.ixvavel.sixninexiu.view.dialog;

class ScrollToBottomTask implements Runnable {
    final PersonalLabelClickListener owner;

    ScrollToBottomTask(PersonalLabelClickListener owner) {
        this.owner = owner;
    }

    /**
     * 130 is View.FOCUS_DOWN, so this scrolls the label list to the bottom.
     */
    @Override
    public void run() {
        this.owner.dialog.mScrollView.fullScroll(130);
    }
}
