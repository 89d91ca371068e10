/*
 * Draws itself entirely in onDraw from two ints, max and progress. Each setter stores its value
 * and invalidates, so the bar repaints on the next frame without a layout pass.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with round ends: a light track and a filled part for progress / max.
 */
public class MyRoundCornerProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public MyRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public MyRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(0x33FFFFFF);
        // A corner radius of h/2 turns both ends into semicircles.
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        // The fraction is clamped to 0..1, and a max of zero or less shows an empty track instead
        // of dividing by zero; e.g. progress 30 and max 120 give 0.25.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
        if (fraction > 0) {
            paint.setColor(0xFFFF567B);
            // The fill is at least h wide so a small fraction still shows a round end; e.g. width
            // 200, height 20 and fraction 0.05 give 10, widened to 20.
            canvas.drawRoundRect(0, 0, Math.max(h, getWidth() * fraction), h, h / 2, h / 2, paint);
        }
    }
}
