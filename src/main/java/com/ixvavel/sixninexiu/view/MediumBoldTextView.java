/*
 * Before each draw, the view's own text paint is set to fill and stroke its glyphs with a thin
 * outline, which thickens the strokes slightly. The paint is changed in onDraw, so the setting is
 * applied again on every draw.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn half-bold: thicker than regular, lighter than bold.
 */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Stroke width is in pixels, so the added weight does not scale with screen density.
        paint.setStrokeWidth(0.8f);
        super.onDraw(canvas);
    }
}
