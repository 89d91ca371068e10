/*
 * Keeps one boolean, status, that both draws the switch and is reported. onClick flips it,
 * invalidates and then notifies, while setStatus and setGiftStatus, which just delegates, only
 * store and redraw. The view registers itself as its own click listener in the constructor, so a
 * later setOnClickListener call from outside replaces the toggling.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap flips it and tells the listener; setStatus / setGiftStatus set it
 * without telling.
 */
public class MyToggleButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean status;
    private OnToggleStateChangeListener listener;

    public MyToggleButton(Context context) {
        this(context, null);
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        status = !status;
        invalidate();
        if (listener != null) {
            // The listener receives the new state, already stored.
            listener.onToggleStateChanged(status);
        }
    }

    public void setOnToggleStateChangeListener(OnToggleStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
        invalidate();
    }

    public void setGiftStatus(boolean status) {
        setStatus(status);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp; resolveSize keeps it under an AT_MOST limit and gives
        // way to EXACTLY specs. For example, density 3 gives 150 by 90 px with wrap_content.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(status ? 0xFFFF567B : 0xFFDDDDDD);
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 0.4 of the height, leaving a gap of h/10; for h 90 px, r is 36.
        float r = h / 2 - h / 10;
        // The knob centre sits h/2 from the right edge when on and h/2 from the left when off, so
        // it lines up with the track's round end.
        canvas.drawCircle(status ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    public interface OnToggleStateChangeListener {
        void onToggleStateChanged(boolean state);
    }
}
