/*
 * Draws five vertical bars across the view's width that rise and fall in a travelling sine wave
 * while waving, and sit at a short fixed height otherwise. startWave posts the frame runnable,
 * which bumps the phase, redraws and reposts itself every 80 ms while the flag holds. stopWave
 * clears the flag, drops any pending frame and resets the phase, and detaching from the window
 * calls it, so the loop stops with the view.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars that wave while voice input is listening, and stand still when it stops.
 */
public class SpeechInputWaveView extends View {
    private static final int BARS = 5;
    private static final long FRAME_MS = 80L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean waving;
    private int phase;

    /**
     * Reposts itself only while waving is true, so clearing the flag ends the loop after at most
     * one more frame.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            phase++;
            invalidate();
            if (waving) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public SpeechInputWaveView(Context context) {
        this(context, null);
    }

    public SpeechInputWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startWave() {
        // Without this guard a second call would post a second frame loop and double the wave
        // speed.
        if (!waving) {
            waving = true;
            post(frame);
        }
    }

    public void stopWave() {
        waving = false;
        removeCallbacks(frame);
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWave();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Five bars and four gaps make nine equal slots, and bar i starts at slot 2i: a width of
        // 90 gives slots of 10, so bar 2 covers 40 to 50.
        float slot = getWidth() / (float) (BARS * 2 - 1);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            // Each bar is two phase steps ahead of the one before it, which makes the wave travel;
            // level runs from 0 to 1.
            double level = waving ? (Math.sin((phase + i * 2) * 0.6) + 1) / 2 : 0.15;
            // The 0.15 floor keeps the bars from vanishing at the wave's trough; the bar is
            // centred vertically and spans level times the full height.
            float half = (float) (Math.max(0.15, level) * getHeight() / 2);
            float left = slot * i * 2;
            canvas.drawRect(left, centerY - half, left + slot, centerY + half, paint);
        }
    }
}
