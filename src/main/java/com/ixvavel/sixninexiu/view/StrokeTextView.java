/*
 * Draws each frame of the text twice: first the laid-out text as a white stroke 2dp wide, then the
 * normal text on top through the TextView's own drawing. The outline pass borrows the view's paint
 * and sets it back to fill before the normal pass, so the fill is drawn over the stroke and only
 * its outer edge shows.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text has a white outline drawn under it.
 */
public class StrokeTextView extends AppCompatTextView {

    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is no layout before the text is first measured; the outline is then skipped and
        // only the normal text is drawn.
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.WHITE);
            canvas.save();
            // Moves to the text's origin inside the padding and compound drawables, so the outline
            // sits exactly under the filled text.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Puts the paint back to fill so the normal pass draws solid glyphs rather than a
            // second outline.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
