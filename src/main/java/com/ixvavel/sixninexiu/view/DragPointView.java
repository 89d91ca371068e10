/*
 * FrameLayout holding one PointView that fills it. Touches move the point by translation relative
 * to the screen position where the finger went down, so the badge's own layout never changes. On
 * release, the translation distance chooses between fadeOut and a 150 ms spring back. A fade hides
 * the whole badge, resets the translation and notifies the listener; setText restores full alpha
 * for reuse.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An unread badge that can be dragged off. Let go more than three badge widths away and the point
 * fades out (AlphaUpdateListener), the badge hides and the listener hears of it; let go nearer and
 * the point springs back.
 */
public class DragPointView extends FrameLayout {

    public interface OnDragOutListener {
        void onDragOut(DragPointView view);
    }

    /**
     * Mutable alpha reached through PointView.state, which is the object handed to the fade's
     * update listener; onDraw reads it on every frame.
     */
    static class State {
        float alpha = 1f;
    }

    /** The red point with its count, drawn at the state's alpha. */
    static class PointView extends View {
        final State state = new State();
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String text = "";

        PointView(Context context) {
            super(context);
            circlePaint.setColor(0xFFFF3B30);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Maps alpha from 0..1 to 0..255; 0.5 gives 127.
            int alpha = (int) (255 * state.alpha);
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
            // The radius is half the shorter side, so a 40x30 view draws a centred circle of
            // radius 15, and the text size equals the radius.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
            textPaint.setTextSize(radius);
            // Subtracting half of ascent plus descent centres the glyphs vertically on the
            // circle's centre.
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    private final PointView pointView;
    private float downX;
    private float downY;
    private OnDragOutListener listener;

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointView = new PointView(context);
        // MATCH_PARENT makes the point cover the badge area; translation then carries it outside
        // that area.
        addView(pointView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnDragOutListener(OnDragOutListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        pointView.text = text == null ? "" : text;
        // Resets the alpha after an earlier fade. Visibility is not restored, so a dragged-out
        // badge stays GONE until the caller shows it.
        pointView.state.alpha = 1f;
        pointView.invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the delta correct even though the point itself is
                // moving.
                downX = event.getRawX();
                downY = event.getRawY();
                // Stops parents such as lists and pagers from taking over the gesture during the
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is needed to receive the later move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                pointView.setTranslationX(event.getRawX() - downX);
                pointView.setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                float distance = (float) Math.hypot(pointView.getTranslationX(), pointView.getTranslationY());
                // The threshold is three badge widths, so a 20 px badge needs a drag of more than
                // 60 px. A CANCEL always springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > 3 * getWidth()) {
                    fadeOut();
                } else {
                    pointView.animate().translationX(0).translationY(0).setDuration(150).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void fadeOut() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new AlphaUpdateListener(pointView));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once alpha reaches 0. Resetting the translation puts the point back in
                // place for when the badge is shown again.
                setVisibility(GONE);
                pointView.setTranslationX(0);
                pointView.setTranslationY(0);
                if (listener != null) {
                    listener.onDragOut(DragPointView.this);
                }
            }
        });
        animator.start();
    }
}
