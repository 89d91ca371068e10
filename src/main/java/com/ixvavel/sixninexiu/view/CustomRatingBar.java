/*
 * Horizontal row of five ImageViews built in the constructor with the platform star drawables.
 * Each star's click handler sets the rating to that star's one-based position, repaints every
 * star, and then reports the new count.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars; tapping a star lights it and those before it, and tells the listener how
 * many are lit.
 */
public class CustomRatingBar extends LinearLayout {

    /**
     * This is also the number of children that setActiveSize walks.
     */
    private static final int STAR_COUNT = 5;

    /**
     * Stays 0 until the first tap, since no public setter exists.
     */
    private int activeSize;
    private OnRatingChangeListener listener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured separately for each star, so tapping the third star gives 3.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.star_big_off);
            star.setOnClickListener(v -> {
                setActiveSize(count);
                if (listener != null) {
                    // Passes the tapped star view together with the new count.
                    listener.onRatingChanged((ImageView) v, activeSize);
                }
            });
            addView(star);
        }
    }

    public int getActiveSize() {
        return activeSize;
    }

    private void setActiveSize(int activeSize) {
        this.activeSize = activeSize;
        // Stars whose index is below activeSize are lit; activeSize 3 lights indexes 0, 1 and 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < activeSize
                    ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    public void setOnRatingBarChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(ImageView star, int activeSize);
    }
}
