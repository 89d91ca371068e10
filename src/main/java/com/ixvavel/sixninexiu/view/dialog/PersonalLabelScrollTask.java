package com.ixvavel.sixninexiu.view.dialog;

class PersonalLabelScrollTask implements Runnable {
    final LabelClickListener2 listener;

    PersonalLabelScrollTask(LabelClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls the label list to the bottom.
        this.listener.dialog.mScrollView.fullScroll(130);
    }
}
