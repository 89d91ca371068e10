/*
 * Animator listener that sets a view's selected state only when the animation ends; start, cancel
 * and repeat do nothing. Android's Animator calls onAnimationEnd after onAnimationCancel, so a
 * cancelled animation still applies the state.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

class AnimationSelectListener implements Animator.AnimatorListener {

    final SelectionHost owner;
    final boolean selected;
    final View view;

    /*
    [选择动画监听器]
    参数解析:
    - owner: 宿主实例
    - selected: 选中状态标志
    - view: 目标视图对象
     */
    AnimationSelectListener(SelectionHost selectionHost, boolean selected, View view) {
        this.owner = selectionHost;
        this.selected = selected;
        this.view = view;
    }

    // 动画开始回调
    @Override
    public void onAnimationStart(Animator animator) {

    }

    // 动画结束回调:根据选中状态设置视图选中状态
    @Override
    public void onAnimationEnd(Animator animator) {
        // Both branches amount to view.setSelected(selected).
        if (selected) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    // 动画取消回调
    @Override
    public void onAnimationCancel(Animator animator) {

    }

    // 动画重复回调
    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
