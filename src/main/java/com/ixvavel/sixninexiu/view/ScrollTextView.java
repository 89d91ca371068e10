/*
 * startScroll resets, places the text at scrollWidth, then posts the animation so the text is
 * measured after any text just set. reset cancels both the posted start and a running animator and
 * puts the text back at 0. Detaching from the window resets too, stopping the animator.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that flies across from the right edge (the scroll width) to beyond the left
 * edge.
 */
public class ScrollTextView extends AppCompatTextView {
    /**
     * The duration is fixed whatever the distance, so longer text moves faster.
     */
    private static final long DURATION = 12000L;
    private int scrollWidth;
    private ObjectAnimator animator;
    private Runnable startTask;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void reset() {
        // removeCallbacks ignores null, so reset also works before any startScroll.
        removeCallbacks(startTask);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setTranslationX(0);
    }

    public void setScrollWidth(int scrollWidth) {
        this.scrollWidth = scrollWidth;
    }

    public void startScroll() {
        reset();
        setTranslationX(scrollWidth);
        post(startTask = () -> {
            // Measures the whole string with the view's paint, not the view's own width.
            float textWidth = getPaint().measureText(getText().toString());
            // Ends at minus the text width, so the last character just clears the left edge; e.g.
            // scrollWidth 1080 and text 400 px travel 1480 px in 12 s.
            animator = ObjectAnimator.ofFloat(this, "translationX", scrollWidth, -textWidth);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(DURATION);
            animator.start();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }
}
