package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn with an outline: the text in one colour over a stroke in another, with a shadow.
 */
public class NSTextView extends AppCompatTextView {
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;

    public NSTextView(Context context) {
        super(context);
    }

    public NSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param textColor   fill colour of the text
     * @param strokeColor colour of the outline
     * @param shadowColor colour of the shadow
     * @param strokeWidth outline width in px
     * @param textSizeSp  text size in sp
     */
    public void setTextStyle(String textColor, String strokeColor, String shadowColor, float strokeWidth, int textSizeSp) {
        setTextColor(Color.parseColor(textColor));
        this.strokeColor = Color.parseColor(strokeColor);
        this.strokeWidth = strokeWidth;
        setShadowLayer(strokeWidth, 0, 0, Color.parseColor(shadowColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0 && getLayout() != null) {
            Paint paint = getPaint();
            int textColor = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
        }
        super.onDraw(canvas);
    }
}
