/*
 * Wraps an Animator in a ViewPager2 fake drag. The pager accepts fakeDragBy offsets only while a
 * fake drag is running, so this listener must be added before the animation starts.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.Nullable;

/**
 * Calls pager.beginFakeDrag() when the animation starts and pager.endFakeDrag() when it ends. Cancel and repeat add
 * nothing.
 */
public final class ViewPagerAnimatorListener implements Animator.AnimatorListener {
    final ViewPager2 pager;

    @Override
    public void onAnimationStart(@Nullable Animator animation) {
        this.pager.beginFakeDrag();
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
        // still ends the fake drag.
        this.pager.endFakeDrag();
    }

    @Override
    public void onAnimationCancel(@Nullable Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animation) {
    }

    ViewPagerAnimatorListener(ViewPager2 pager) {
        this.pager = pager;
    }
}
