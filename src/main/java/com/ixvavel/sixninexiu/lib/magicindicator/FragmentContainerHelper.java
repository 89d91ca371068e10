/*
 * Replays index changes of a page container as the selection, scroll and scroll-state events a
 * ViewPager would send, to every indicator passed in, in that order. A smooth change sends
 * SETTLING and the new selection, then animates a float from the previous index to the new one,
 * reporting each frame as a position and offset, and sends IDLE at the end. Otherwise the
 * selection, a zero-offset scroll and IDLE go out at once. The previous index is kept between
 * calls.
 */
package com.ixvavel.sixninexiu.lib.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives indicators for a page container that has no ViewPager events of its own (or whose
 * listener only reports the selection): the move from the last selected index to the new one is
 * animated as page-scroll events.
 */
public class FragmentContainerHelper {

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private ValueAnimator animator;
    /**
     * Starts at 0, so a first call with index 0 sends nothing.
     */
    private int lastSelectedIndex;
    private int duration = 150;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        indicators.addAll(Arrays.asList(magicIndicators));
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        // The same index sends no events, and a running animation keeps going.
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        if (animator != null) {
            // Cancelling runs the old animator's end listener, which sends IDLE and clears the
            // field before the new move starts.
            animator.cancel();
        }
        if (smooth) {
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            dispatchPageSelected(selectedIndex);
            animator = ValueAnimator.ofFloat(lastSelectedIndex, selectedIndex);
            animator.addUpdateListener(animation -> {
                float value = (Float) animation.getAnimatedValue();
                // Frame example going from 3 to 1: value 2.6 gives position 2 and offset 0.6, as a
                // pager between pages 2 and 3 would report.
                int position = (int) value;
                dispatchPageScrolled(position, value - position, 0);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    animator = null;
                }
            });
            // The interpolator and duration are read here, so the setters affect only later moves.
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
        } else {
            dispatchPageSelected(selectedIndex);
            dispatchPageScrolled(selectedIndex, 0f, 0);
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
        // Stored only after the animator has taken the old value as its start.
        lastSelectedIndex = selectedIndex;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    private void dispatchPageSelected(int index) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(index);
        }
    }

    private void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
