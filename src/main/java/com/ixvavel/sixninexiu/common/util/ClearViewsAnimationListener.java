/*
 * Empties the refresh container once its animation ends, so the child views stay on screen while
 * the animation plays and are removed only afterwards.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.animation.Animation;

/**
 * 清理管理器动画监听器
 */
class ClearViewsAnimationListener implements Animation.AnimationListener {
    final LayoutRefreshRunnable container;

    ClearViewsAnimationListener(LayoutRefreshRunnable container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束，清除容器内所有子View
        this.container.contain.removeAllViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
