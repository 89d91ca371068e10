/*
 * Global-layout listener that acts on a ScrollView's first layout. It disables overscroll,
 * installs touch and scroll-change listeners built around this object, and posts a delayed scroll
 * task. The two scroll methods turn the anchor, offset and padding given at construction into
 * smooth-scroll targets.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Runnable scrollTask;
    final ScrollView scrollView;
    boolean hasScrolled;
    final int anchorY;
    final int offsetY;
    final int bottomPadding;

    ScrollLayoutListener(ScrollView scrollView,
                         int anchorY,
                         int offsetY,
                         int bottomPadding) {
        this.scrollView = scrollView;
        this.anchorY = anchorY;
        this.offsetY = offsetY;
        this.bottomPadding = bottomPadding;
        this.hasScrolled = false;
        this.scrollTask = new DelayedScrollTask(this);
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so removing the listener first makes this
        // setup run only once.
        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (Build.VERSION.SDK_INT > 9) {
            disableOverScroll();
        }
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));
        scrollView.postDelayed(scrollTask, 300);
    }

    /**
     * The target y is the content's bottom minus the viewport height, minus anchorY, plus
     * bottomPadding. For bottom 2000, height 800, anchorY 100 and padding 50, it scrolls to y =
     * 1150. It reads child 0, so the ScrollView must already hold its content child.
     */
    final void scrollToBottom() {
        scrollView.smoothScrollTo(scrollView.getScrollX(),
                scrollView.getChildAt(0).getBottom() - scrollView.getMeasuredHeight()
                        - anchorY + bottomPadding);
    }

    /**
     * For anchorY 500 and offsetY 120 the view scrolls to y = 380, which leaves the anchor 120 px
     * below the top edge.
     */
    final void scrollToAnchor() {
        scrollView.smoothScrollTo(scrollView.getScrollX(), anchorY - offsetY);
    }

    @SuppressLint("NewApi")
    private void disableOverScroll() {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
