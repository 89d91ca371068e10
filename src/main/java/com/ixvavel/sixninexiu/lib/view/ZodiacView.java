package com.ixvavel.sixninexiu.lib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Board of the twelve-zodiac room game; its host is told through OnZodiacEndListener when a
 * round's draw has finished.
 */
public class ZodiacView extends View {

    /** Cells on the inner and outer rings; the host's gift id tables have the same sizes. */
    private static final int INNER_COUNT = 14;
    private static final int OUTER_COUNT = 12;
    private static final long DRAW_MILLIS = 5000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnZodiacEndListener endListener;
    private ValueAnimator drawAnimator;
    private int innerPosition;
    private int outerPosition = OUTER_COUNT - 1;
    private int innerLit = -1;
    private int outerLit = -1;

    public ZodiacView(Context context) {
        super(context);
    }

    public ZodiacView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnZodiacEndListener {
        void onZodiacFinished();
    }

    public void setOnZodiacEndListener(OnZodiacEndListener listener) {
        this.endListener = listener;
    }

    /** The cells the running or next draw stops on. */
    public void setPositions(int inner, int outer) {
        this.innerPosition = inner;
        this.outerPosition = outer;
    }

    /**
     * Runs the draw: the light goes round both rings, slows down and stops on the positions last
     * set, then the listener is told.
     */
    public void start() {
        stopDraw();
        drawAnimator = ValueAnimator.ofFloat(0f, 1f);
        drawAnimator.setDuration(DRAW_MILLIS);
        drawAnimator.setInterpolator(new DecelerateInterpolator());
        drawAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                innerLit = Math.round(fraction * (3 * INNER_COUNT + innerPosition)) % INNER_COUNT;
                outerLit = Math.round(fraction * (2 * OUTER_COUNT + outerPosition)) % OUTER_COUNT;
                invalidate();
            }
        });
        drawAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onZodiacFinished();
                }
            }
        });
        drawAnimator.start();
    }

    /** Stops a running draw without telling the listener. */
    private void stopDraw() {
        if (drawAnimator != null) {
            drawAnimator.removeAllListeners();
            drawAnimator.cancel();
            drawAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopDraw();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        drawRing(canvas, cx, cy, radius * 0.85f, radius * 0.12f, OUTER_COUNT, outerLit, true);
        drawRing(canvas, cx, cy, radius * 0.5f, radius * 0.09f, INNER_COUNT, innerLit, false);
    }

    /** Outer cell i is the sign of win id i + 1, as the host's outer gift id table maps it. */
    private void drawRing(Canvas canvas, float cx, float cy, float ringRadius, float cellRadius, int count, int lit, boolean named) {
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            float x = cx + (float) (ringRadius * Math.cos(angle));
            float y = cy + (float) (ringRadius * Math.sin(angle));
            paint.setColor(i == lit ? Color.YELLOW : Color.GRAY);
            canvas.drawCircle(x, y, cellRadius, paint);
            if (named) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(cellRadius);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(AppUtils.getWinName(String.valueOf(i + 1)), x, y + cellRadius / 3, paint);
            }
        }
    }
}
