/*
 * Ring progress view: onDraw draws a faint full ring, then a white round-capped arc starting at
 * -90 degrees (twelve o'clock) with a sweep of 360 times animatedValue. setProgress cancels any
 * running animator, so each new call starts from whatever share is drawn at that moment.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top. setProgress animates the filled share (0 to 1) from
 * where it stands to the new value; ProgressAnimatorListener feeds each frame into animatedValue.
 */
public class CircleGressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    /** The share drawn now, 0 to 1. */
    float animatedValue;

    public CircleGressBar(Context context) {
        this(context, null);
    }

    public CircleGressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp for both paints; at density 2.0 that is 6 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // Clamps the target to 0..1: setProgress(1.4f, 300) animates to a full ring and -0.2f
        // animates to empty.
        animator = ValueAnimator.ofFloat(animatedValue, Math.max(0f, Math.min(1f, progress)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it does not keep updating a view that is off screen.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke so the whole stroke stays inside the view; with a 6
        // px stroke on a 100 px view the oval spans 3 to 97.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, 360 * animatedValue, false, progressPaint);
    }
}
