/*
 * ViewPager that can be tied to another pager through setmPager. Page selections on that pager go
 * to the indicator listener, and scrollToPage moves that pager, or this one when none is set.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager: reports the selected page to an indicator listener and scrolls to a page on
 * request.
 */
public class CustomViewPager extends ViewPager {
    private ViewPager mPager;
    private PageIndicatorListener indicatorListener;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pager whose selected page drives the indicator.
     */
    public void setmPager(ViewPager pager) {
        this.mPager = pager;
        // Each call adds one more listener. The listener reads indicatorListener when an event
        // arrives, so setOnIndicatorListener may be called before or after this.
        pager.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorListener != null) {
                    indicatorListener.onIndicatorPosition(position);
                }
            }
        });
    }

    public void setOnIndicatorListener(PageIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    public void scrollToPage(int position, boolean smooth) {
        ViewPager pager = mPager != null ? mPager : this;
        // Does nothing if there is no adapter or the position is not below the page count; with 3
        // pages only 0, 1 and 2 pass.
        if (pager.getAdapter() != null && position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position, smooth);
        }
    }

    public interface PageIndicatorListener {
        void onIndicatorPosition(int position);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
