package com.ixvavel.sixninexiu.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;

/**
 * Taps a control as a finger does: after a layout pass, down and up at its centre are sent to its window's root, so
 * the tap reaches the control only if it has a size, is shown and is not covered by a view that takes the touch.
 */
public final class Touch {

    private Touch() {
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " lies outside its window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        tapAt(root, x, y);
    }

    /** A finger's down and up at this point of the window whose root is given, reaching whatever lies there. */
    public static void tapAt(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this word whose centre lies on the control, as a user reads the control's word on it. */
    public static View wordOn(View control, String word) {
        ArrayList<View> words = new ArrayList<>();
        control.getRootView().findViewsWithText(words, word, View.FIND_VIEWS_WITH_TEXT);
        Rect square = new Rect();
        control.getGlobalVisibleRect(square);
        View found = null;
        for (View w : words) {
            Rect at = new Rect();
            if (w.isShown() && w.getGlobalVisibleRect(at) && square.contains(at.centerX(), at.centerY())) {
                found = w;
            }
        }
        assertNotNull("no " + word + " on " + control, found);
        return found;
    }
}
