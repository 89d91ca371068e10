/*
 * Avatar view that crops its image to fill the view, clips it to an oval through the view outline,
 * and then draws a 1dp oval border on top in borderColor.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round image (avatars) with a thin frame whose colour callers set; the frame is transparent
 * until then.
 */
public class CircleImageFrameView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.TRANSPARENT;

    public CircleImageFrameView(Context context) {
        this(context, null);
    }

    public CircleImageFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER_CROP scales the image to cover the whole view, so the oval clip leaves no empty
        // area inside the circle.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(borderColor);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is rebuilt from the current size each time it is queried, so the
                // oval still fits after a resize.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow; clipping to it is what makes the image
        // round.
        setClipToOutline(true);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // The paint colour must change as well, because onDraw reads the paint and not the field;
        // invalidate triggers the redraw.
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the image first and the border after it, so the border lies over the image edge.
        super.onDraw(canvas);
        // The half-stroke inset keeps the 1dp border inside the oval clip.
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawOval(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
    }
}
