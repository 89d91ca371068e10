/*
 * Handles touches itself rather than through a click listener: down scales to 90%, and up or
 * cancel scales back, each over 100 ms. Only an up that lands inside the view's bounds counts as a
 * tap, which calls performClick and then onMenuClick.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Menu item that shrinks a little while pressed and reports a tap to its OnLayoutClickListener.
 */
public class ScaleLinearLayout extends LinearLayout {

    private OnLayoutClickListener onLayoutClickListener;

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        onLayoutClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                // Consuming the down is needed to receive the matching up or cancel.
                return true;
            case MotionEvent.ACTION_UP:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                // Coordinates are relative to this view, so a finger dragged off before lifting,
                // e.g. x -10 or beyond the width, only restores the scale.
                if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
                    // performClick also runs any View.OnClickListener set on the layout, before
                    // the layout listener is told.
                    performClick();
                    if (onLayoutClickListener != null) {
                        onLayoutClickListener.onMenuClick(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                return true;
        }
        // Move and other actions fall through to LinearLayout's own handling.
        return super.onTouchEvent(event);
    }

    public interface OnLayoutClickListener {
        void onMenuClick(View view);
    }
}
