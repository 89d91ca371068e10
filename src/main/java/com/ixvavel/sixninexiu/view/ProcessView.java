package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step marker of a vertical process list: a dot at the top and a line down to the next step,
 * hidden for the last step.
 */
public class ProcessView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hideLine;

    public ProcessView(Context context) {
        this(context, null);
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF4A8C"));
    }

    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawCircle(cx, radius * 2, radius, paint);
        if (!hideLine) {
            paint.setStrokeWidth(Math.max(1f, radius / 3f));
            canvas.drawLine(cx, radius * 3, cx, getHeight(), paint);
        }
    }
}
