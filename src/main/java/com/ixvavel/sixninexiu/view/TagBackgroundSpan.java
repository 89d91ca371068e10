/*
 * Replaces the spanned characters with a tag label: a rounded rectangle in the background colour,
 * sized to the tag text plus padding, with the tag text drawn on it in the text colour. getSize
 * reserves the width and draw fills that same width, both measured with the line's paint. Colours
 * come from resources at construction, and the paint's own colour is restored after drawing
 * because it is shared with the rest of the line.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Draws the spanned text (replaced by the given tag text) in a text colour on a rounded
 * background.
 */
public class TagBackgroundSpan extends ReplacementSpan {
    private final int textColor;
    private final int backgroundColor;
    private final String tag;
    private final float padding;
    private final float radius;

    public TagBackgroundSpan(Context context, int textColorRes, int backgroundColorRes, String tag) {
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.backgroundColor = ContextCompat.getColor(context, backgroundColorRes);
        // A null tag draws as an empty chip of padding width only.
        this.tag = tag == null ? "" : tag;
        float density = context.getResources().getDisplayMetrics().density;
        // 4dp padding on each side and 3dp corners, scaled by screen density.
        this.padding = 4 * density;
        this.radius = 3 * density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: a tag measuring 30px at density 2 reserves 30 + 2 × 8 = 46px; the font metrics
        // are left untouched, so the line keeps its height.
        return (int) (paint.measureText(tag) + padding * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        int oldColor = paint.getColor();
        // Same width as getSize, so the background fills exactly the space reserved for the span.
        float width = paint.measureText(tag) + padding * 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setColor(backgroundColor);
        // The background runs from the font's ascent to its descent around baseline y, not the
        // full line height.
        canvas.drawRoundRect(new RectF(x, y + fm.ascent, x + width, y + fm.descent), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(tag, x + padding, y, paint);
        paint.setColor(oldColor);
    }
}
