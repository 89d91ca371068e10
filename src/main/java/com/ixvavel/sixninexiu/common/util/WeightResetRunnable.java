package com.ixvavel.sixninexiu.common.util;

import android.widget.LinearLayout;

/*
    [将视图的布局权重设为1的延迟任务]
 */

class WeightResetRunnable implements Runnable {
    final ToolbarController owner;

    WeightResetRunnable(ToolbarController toolbarController) {
        this.owner = toolbarController;
    }

    /**
     * The cast fails unless childView's parent is a LinearLayout. A relayout is requested after the change.
     */
    @Override
    public void run() {
        ((LinearLayout.LayoutParams) owner.childView.getLayoutParams()).weight = 1.0f;
        owner.childView.requestLayout();
    }
}
