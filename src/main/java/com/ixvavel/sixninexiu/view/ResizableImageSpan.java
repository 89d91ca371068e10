/*
 * An ImageSpan that keeps its own reference to its drawable and draws and measures it directly.
 * With scaleToText set, getSize and draw both resize the drawable to the paint's text size in
 * height, keeping the ratio of its minimum width to minimum height. getSize returns the drawable's
 * width and rewrites the line's font metrics around the drawable; draw centres it between the
 * line's top and bottom. A source string set here takes the place of the superclass source.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class ResizableImageSpan extends ImageSpan {
    /**
     * Read once at the end of each constructor from getDrawable. When it is null, draw does
     * nothing and getSize returns 0.
     */
    private Drawable drawable;
    private boolean scaleToText = false;
    private String source;

    public String getSource() {
        // Only the (Context, int, String, int) constructor fills this field; every other case
        // falls back to the ImageSpan source.
        return this.source != null ? this.source : super.getSource();
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Any exception while drawing is swallowed, leaving an empty gap instead of stopping the
        // text from rendering.
        try {
            if (this.drawable != null) {
                // transY centres the drawable's bounds height in the line. For example, top 0,
                // bottom 60 and height 40 give (60 - 0 - 40) / 2 + 0 = 10.
                int transY;
                if (this.scaleToText && paint != null) {
                    // Height becomes the text size and width keeps the aspect ratio. For example,
                    // text size 40 with a 60x30 minimum size gives bounds 80 wide and 40 tall.
                    this.drawable.setBounds(0, 0, (int)(paint.getTextSize() * (float)this.drawable.getMinimumWidth() / (float)this.drawable.getMinimumHeight()), (int)paint.getTextSize());
                }

                // center the drawable vertically within the line
                transY = (bottom - top - this.drawable.getBounds().bottom) / 2 + top;
                // save and restore bracket the translate so the offset does not carry over into
                // later drawing on the same canvas.
                canvas.save();
                canvas.translate(x, (float)transY);
                this.drawable.draw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns whatever ImageSpan supplies for the drawable, resource, bitmap or URI given at
     * construction.
     */
    public Drawable getDrawable() {
        return super.getDrawable();
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        try {
            if (this.drawable != null) {
                if (this.scaleToText && paint != null) {
                    this.drawable.setBounds(0, 0, (int)(paint.getTextSize() * (float)this.drawable.getMinimumWidth() / (float)this.drawable.getMinimumHeight()), (int)paint.getTextSize());
                }

                Rect rect = this.drawable.getBounds();
                // The metrics are only rewritten when the caller passes an object to fill;
                // otherwise just the width is computed.
                if (fontMetricsInt != null) {
                    Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                    int fontHeight = fmPaint.bottom - fmPaint.top;
                    int drHeight = rect.bottom - rect.top;
                    // Centres a band half the font height tall on the drawable's midpoint. For
                    // example, drawable height 40 and font height 48 give top 8 and bottom 32, so
                    // ascent and top become -32 and bottom and descent become 8.
                    int top = drHeight / 2 - fontHeight / 4;
                    int bottom = drHeight / 2 + fontHeight / 4;
                    fontMetricsInt.ascent = -bottom;
                    fontMetricsInt.top = -bottom;
                    fontMetricsInt.bottom = top;
                    fontMetricsInt.descent = top;
                }

                // The right edge of the bounds serves as the width. Scaled bounds start at 0, so
                // there the two are equal.
                return rect.right;
            }
        } catch (Exception e) {
        }

        // Reached when the drawable is null or an exception occurred; the span then takes up no
        // width.
        return 0;
    }

    public ResizableImageSpan(Context c, int bitmapRes) {
        super(c, bitmapRes);
        // Read after super has returned, so ImageSpan already holds the resource to build the
        // drawable from.
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Context c, int bitmapRes, int alignment) {
        super(c, bitmapRes, alignment);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Context c, int bitmapRes, String source, int alignment) {
        super(c, bitmapRes, alignment);
        // This is the only constructor that stores its own source, which getSource then prefers.
        this.source = source;
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Context c, int bitmapRes, int alignment, boolean scaleToText) {
        super(c, bitmapRes, alignment);
        this.drawable = this.getDrawable();
        // scaleToText is only read in draw and getSize, so assigning it after the drawable is read
        // changes nothing.
        this.scaleToText = scaleToText;
    }

    public ResizableImageSpan(Context c, Bitmap bitmap) {
        super(c, bitmap);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Context c, Bitmap bitmap, int align) {
        super(c, bitmap, align);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Context c, Bitmap bitmap, int align, boolean scaleToText) {
        super(c, bitmap, align);
        this.drawable = this.getDrawable();
        this.scaleToText = scaleToText;
    }

    public ResizableImageSpan(Drawable b, String source, int align) {
        super(b, source, align);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Drawable d, int align) {
        super(d, align);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Drawable b, String source) {
        super(b, source);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Drawable d) {
        super(d);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
        this.drawable = this.getDrawable();
    }

    public ResizableImageSpan(Context context, Uri uri) {
        super(context, uri);
        this.drawable = this.getDrawable();
    }
}
