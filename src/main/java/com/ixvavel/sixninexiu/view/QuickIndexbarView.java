/*
 * The bar is split into 26 equal cells from top to bottom; onDraw centres each letter in its cell
 * and onTouchEvent maps a touch's y to the same cell. touchIndex, shared by both, is the
 * highlighted letter and the last one reported, with -1 meaning none. setChangeIndex moves the
 * highlight without any callback, so list scrolling and finger touches stay in step without
 * echoing back.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z letter bar: touching or sliding over it reports the letter under the finger.
 */
public class QuickIndexbarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private OnIndexTouchListener mTouchIndexListener;
    /**
     * -1 matches no cell, so no letter is drawn black.
     */
    private int touchIndex = -1;

    public QuickIndexbarView(Context context) {
        this(context, null);
    }

    public QuickIndexbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** Highlights the letter at index, as the list scrolls to it. */
    public void setChangeIndex(int index) {
        if (index != touchIndex) {
            touchIndex = index;
            invalidate();
        }
    }

    public void setmTouchIndexListener(OnIndexTouchListener listener) {
        this.mTouchIndexListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 520 px each cell is 20 px tall.
        float cellHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.getTextBounds(LETTERS[i], 0, 1, bounds);
            float x = (getWidth() - bounds.width()) / 2f;
            // The baseline centres the glyph's bounds height in cell i; with 20 px cells and 10 px
            // bounds, letter 0 sits at y 15.
            float y = cellHeight * i + (cellHeight + bounds.height()) / 2f;
            paint.setColor(i == touchIndex ? Color.BLACK : Color.GRAY);
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // y over the cell height gives the cell; y 45 with 20 px cells gives index 2, C.
                // The cast truncates toward zero, so y from just above the top down to one cell
                // height above gives 0.
                int index = (int) (event.getY() / (getHeight() / (float) LETTERS.length));
                if (index >= 0 && index < LETTERS.length
                        && (index != touchIndex || event.getAction() == MotionEvent.ACTION_DOWN)) {
                    touchIndex = index;
                    if (mTouchIndexListener != null) {
                        mTouchIndexListener.onTouchIndex(LETTERS[index]);
                    }
                }
                // The background is shown on every down, even when the index fell outside the bar.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mTouchIndexListener != null) {
                    mTouchIndexListener.isShowBackground(true);
                }
                // Consuming the down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel clear the index and hide the background.
                touchIndex = -1;
                if (mTouchIndexListener != null) {
                    mTouchIndexListener.isShowBackground(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexTouchListener {
        void isShowBackground(boolean isShow);

        void onTouchIndex(String letter);
    }
}
