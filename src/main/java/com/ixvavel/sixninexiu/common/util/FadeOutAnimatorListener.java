/*
 * Restores a view after an animation by resetting the target's background colour and hiding a
 * second view with GONE.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// 动画结束或取消时恢复背景色并隐藏视图
class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    final View target;
    final int backgroundColor;
    final View hiddenView;
    
    FadeOutAnimatorListener(View target, int backgroundColor, View hiddenView) {
        this.target = target;
        this.backgroundColor = backgroundColor;
        this.hiddenView = hiddenView;
    }
    
    private void restoreView() {
        this.target.setBackgroundColor(this.backgroundColor);
        this.hiddenView.setVisibility(View.GONE);
    }
    
    /**
     * Cancel runs the same restore as end, so a cancelled animation does not leave the view in its
     * animated state.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        restoreView();
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        restoreView();
    }
}
