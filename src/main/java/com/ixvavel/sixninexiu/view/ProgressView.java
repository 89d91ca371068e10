/*
 * Keeps two values: progress, the target width, and drawn, the width onDraw paints. setProgress
 * alone changes nothing on screen; a later refresh animates drawn from its current value to
 * progress, so growing or shrinking starts from what is visible. reset and refresh each cancel any
 * running animator first.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level progress bar: setProgress gives the filled width in px, refresh grows the fill to it
 * over the set duration, reset empties it at once.
 */
public class ProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private float drawn;
    private long duration = 300;
    private ValueAnimator animator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF567B);
    }

    public void setProgress(float progressPx) {
        progress = progressPx;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDuration(long duration) {
        // Read only when refresh builds the next animator, so a running one keeps its old
        // duration.
        this.duration = duration;
    }

    public void refresh() {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from drawn rather than 0 lets a second refresh mid-animation continue from the
        // current width.
        animator = ValueAnimator.ofFloat(drawn, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            drawn = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        drawn = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At zero or less nothing is painted, so a new or reset bar is fully transparent.
        if (drawn <= 0) {
            return;
        }
        float h = getHeight();
        // The width is capped at the view's width; e.g. a progress of 500 px in a 300 px view
        // fills the whole view.
        canvas.drawRoundRect(0, 0, Math.min(drawn, getWidth()), h, h / 2, h / 2, paint);
    }
}
