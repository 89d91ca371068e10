package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class ScrollToBottomRunnable2 implements Runnable {
    final PersonalLabelClickListener2 this$0;

    ScrollToBottomRunnable2(PersonalLabelClickListener2 this$) {
        this.this$0 = this$;
    }

    @Override
    public void run() {
        // Scrolls the label dialog to its bottom.
        this.this$0.this$0.mScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
