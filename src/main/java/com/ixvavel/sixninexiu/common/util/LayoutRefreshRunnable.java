/*
 * Resizes a container to the screen's short side at a 4:3 ratio, replaces its children with the
 * new views and starts an alpha animation. The animation's ClearViewsAnimationListener is given
 * this runnable.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;

import java.util.List;

class LayoutRefreshRunnable implements Runnable {
    final RoomWidgetController helper;
    final FrameLayout contain;
    final List slots;
    final List newViews;

    LayoutRefreshRunnable(RoomWidgetController helper, FrameLayout frameLayout, List list, List list2) {
        this.helper = helper;
        this.contain = frameLayout;
        this.slots = list;
        this.newViews = list2;
    }

    @Override
    public void run() {
        // The cast requires the container's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contain.getLayoutParams();
        layoutParams.width = AppGlobals.shortSide;
        // Height is three quarters of the width, divided first: a shortSide of 1080 gives 270 * 3
        // = 810.
        layoutParams.height = (AppGlobals.shortSide / 4) * 3;
        this.contain.setLayoutParams(layoutParams);
        this.contain.removeAllViews();
        // The loop runs slots.size() times but reads from newViews, so newViews needs at least as
        // many entries as slots.
        for (int i = 0; i < this.slots.size(); i++) {
            this.contain.addView((View) this.newViews.get(i));
        }

        Animation animation = AnimationUtils.loadAnimation(this.contain.getContext(), R.anim.alpha);
        animation.setAnimationListener(new ClearViewsAnimationListener(LayoutRefreshRunnable.this));
        this.contain.startAnimation(animation);
    }
}
