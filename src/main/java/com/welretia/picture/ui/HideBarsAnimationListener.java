/*
 * Animation listener for the preview screen that sets its bottom bar and toolbar to GONE when a
 * hide animation ends, so both bars stay drawn while they animate out; animation start and repeat
 * are ignored.
 */
package com.welretia.picture.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏顶部工具栏和底部操作栏
 * 
 * @See {@link Animation.AnimationListener}
 * @see PreviewActivity
 */
class HideBarsAnimationListener implements Animation.AnimationListener {
    final PreviewActivity activity;

    HideBarsAnimationListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mBottomBar.setVisibility(View.GONE);
        activity.mToolBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
