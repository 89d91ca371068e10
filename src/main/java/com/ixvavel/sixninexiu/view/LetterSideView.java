/*
 * Letters and their list positions are kept in two parallel lists filled by addLetter. The slot
 * height is the view height divided by SLOTS, so letters keep a fixed pitch whatever their count,
 * and a touch maps its y to a slot index the same way. touchedIndex drives both the highlight in
 * onDraw and the release report.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar of a friend list: the group letters from the top, one per slot (the height holds
 * SLOTS slots). Touching a letter tells the listener the letter, the list position of its group
 * and the slot index; releasing tells it once more with visible false.
 */
public class LetterSideView extends View {

    private static final int SLOTS = 28;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private final List<Integer> positions = new ArrayList<>();
    private OnSideTouchListener listener;
    /**
     * -1 while no letter is held.
     */
    private int touchedIndex = -1;

    public LetterSideView(Context context) {
        this(context, null);
    }

    public LetterSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSideTouchListener(OnSideTouchListener listener) {
        this.listener = listener;
    }

    public void clearLetters() {
        letters.clear();
        positions.clear();
        invalidate();
    }

    /** Adds a letter whose group starts at this list position. */
    public void addLetter(String letter, int position) {
        letters.add(letter);
        positions.add(position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 560 px gives slots 20 px high, so letter 2 is centred at y 50.
        float slot = getHeight() / (float) SLOTS;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchedIndex ? 0xFFFF567B : Color.GRAY);
            // ascent is negative, so subtracting the average of ascent and descent moves the
            // baseline so the glyph is centred vertically in its slot.
            canvas.drawText(letters.get(i), getWidth() / 2f, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with 20 px slots, a touch at y 75 gives 75/20 = 3.75, which truncates to slot
        // 3.
        int index = (int) (event.getY() / (getHeight() / (float) SLOTS));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the slot changes. Dragging within one slot, or over
                // empty slots past the last letter, sends nothing more and keeps the last letter
                // highlighted.
                if (index >= 0 && index < letters.size() && index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSideTouch(letters.get(index), positions.get(index), index, true);
                    }
                }
                // Consuming ACTION_DOWN is what makes the later MOVE and UP events come to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the last held letter is reported again with visible false. If no
                // letter was touched, nothing is reported.
                if (touchedIndex >= 0 && listener != null) {
                    listener.onSideTouch(letters.get(touchedIndex), positions.get(touchedIndex), touchedIndex, false);
                }
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSideTouchListener {
        void onSideTouch(String letter, int position, int index, boolean visible);
    }
}
