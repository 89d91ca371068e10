/*
 * A ViewPager whose user swipes can be turned off. Both touch entry points return false while
 * swiping is off, so the pager neither intercepts nor drags. Touches then go to its pages or back
 * to the parent, and setCurrentItem calls, as used by auto-play, still move it.
 */
package com.ixvavel.sixninexiu.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of a banner; user swiping can be turned off so that only auto-play moves it.
 */
public class BGAViewPager extends ViewPager {

    private boolean allowUserScrollable = true;

    public BGAViewPager(Context context) {
        super(context);
    }

    public BGAViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the pages receive the touch stream.
        return allowUserScrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the event passes it back to the parent.
        return allowUserScrollable && super.onTouchEvent(ev);
    }
}
