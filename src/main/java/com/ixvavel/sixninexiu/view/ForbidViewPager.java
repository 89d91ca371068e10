/*
 * Both touch entry points check one flag, so a disabled pager neither takes gestures from its
 * children nor scrolls itself.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setPagingEnabled(false)); on by default.
 */
public class ForbidViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public ForbidViewPager(Context context) {
        super(context);
    }

    public ForbidViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled it never intercepts, so child views keep their touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled it returns false without calling super, so no drag occurs; setCurrentItem
        // still works.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
