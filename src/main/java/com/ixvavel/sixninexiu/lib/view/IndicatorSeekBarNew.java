/*
 * The view stacks a TextView label above a SeekBar. The bar's own listener moves the label first
 * and then forwards each event to the caller's listener. The label position is recomputed on every
 * progress change and every layout pass, because the bar and label widths are zero before the
 * first layout.
 */
package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * SeekBar with its current value shown in a label that follows the thumb.
 */
public class IndicatorSeekBarNew extends LinearLayout {

    private final SeekBar seekBar;
    private final TextView indicator;
    /**
     * Callers must set their listener through setOnSeekBarChangeListener. Setting one on
     * getSeekBar() directly replaces the internal listener, and the label then stops following the
     * thumb.
     */
    private SeekBar.OnSeekBarChangeListener listener;

    public IndicatorSeekBarNew(Context context) {
        this(context, null);
    }

    public IndicatorSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new TextView(context);
        seekBar = new SeekBar(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                updateIndicator();
                if (listener != null) {
                    listener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Example: bar width 500 with 20 px padding on each side gives a track of 460. Progress 25 of
     * 100 gives a fraction of 0.25, so the thumb center is at 20 + 115 = 135. A 40 px wide label
     * is shifted to 115 so that it is centered there. A max of 0 gives fraction 0 instead of
     * dividing by zero.
     */
    private void updateIndicator() {
        indicator.setText(String.valueOf(seekBar.getProgress()));
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        float fraction = seekBar.getMax() > 0 ? seekBar.getProgress() / (float) seekBar.getMax() : 0f;
        indicator.setTranslationX(seekBar.getPaddingLeft() + track * fraction - indicator.getWidth() / 2f);
    }

    /**
     * The label is placed again once sizes are known, so it starts at the thumb before any
     * progress change.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateIndicator();
    }
}
