/*
 * Runnable that makes the preview screen's bottom bar and toolbar visible again, the counterpart
 * to HideBarsAnimationListener.
 */
package com.welretia.picture.ui;

import android.view.View;

/**
 * 显示顶部工具栏和底部操作栏
 * 
 * @See {@link Runnable}
 * @see PreviewActivity
 */
class ShowBarsRunnable implements Runnable {
    final PreviewActivity activity;

    ShowBarsRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mBottomBar.setVisibility(View.VISIBLE);
        activity.mToolBar.setVisibility(View.VISIBLE);
    }
}
