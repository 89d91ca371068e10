/*
 * A ViewPager whose paging is turned off for any gesture whose first move starts within 50 px of
 * either edge of the screen's long side. Both touch hooks pass events to ViewPager only while the
 * static scrollEnabled flag is true. On finger-up it resets the gesture step, moves to item 1 and
 * posts a ResetScrollRunnable 500 ms later.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;

public class GiftViewPager extends ViewPager {
    public static boolean scrollEnabled = true;
    /**
     * 1 until the first ACTION_MOVE of a gesture has been checked, then 2 until ACTION_UP (case 1)
     * sets it back, so the edge test runs once per gesture.
     */
    int gestureStep = 1;
    int screenWidth = AppGlobals.getLongSide(AppGlobals.appContext);

    public GiftViewPager(Context context) {
        super(context);
    }

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case 0:

                break;
            case MotionEvent.ACTION_MOVE:
                // 仅在第一次移动时判断是否从屏幕边缘开始滑动
                if (gestureStep == 1) {
                    gestureStep++;
                    // Example with screenWidth 1920: a first move at x 1880 or x 30 disables
                    // paging, and one at x 960 enables it.
                    if (ev.getX() >= screenWidth - 50 || ev.getX() <= 50) {
                        scrollEnabled = false;
                    } else {
                        scrollEnabled = true;
                    }
                }
                break;
            case 1:
                gestureStep = 1;
                setCurrentItem(1);
                new Handler().postDelayed(new ResetScrollRunnable(this), 500);
                break;
        }
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
