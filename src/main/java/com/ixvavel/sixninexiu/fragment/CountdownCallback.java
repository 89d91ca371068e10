/*
 * Drives ZodiacFragment's two-digit countdown from a ResettableCountDownTimer, keeping the timer's
 * last 18 000 ms for the drawing phase. While more than 18 s remain, each tick shows the remaining
 * seconds minus 18. The first tick at or below that mark switches the fragment to drawing once,
 * guarded by countdownFinished. Later ticks forward whole seconds to the panel only while
 * countingDown is set.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ResettableCountDownTimer;

class CountdownCallback implements ResettableCountDownTimer.Listener {
    final ZodiacFragment fragment;

    CountdownCallback(ZodiacFragment zodiacFragment) {
        this.fragment = zodiacFragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long timeLeft = millisUntilFinished - 18000;
        if (timeLeft > 0) {
            this.fragment.countdownFinished = false;
            this.fragment.statusImage.setImageResource(R.drawable.zodiac_countdowning);
            // Worked example: 45 500 ms left gives timeLeft 27 500, which is 27 seconds, shown as
            // tens 2 and units 7; the cast drops fractions, so 27 999 ms also shows 27.
            int seconds = (int) timeLeft / 1000;
            int tens = seconds / 10;
            int ones = seconds % 10;
            this.fragment.tensText.setVisibility(View.VISIBLE);
            this.fragment.unitsText.setVisibility(View.VISIBLE);
            this.fragment.setDigit(this.fragment.tensText, tens);
            this.fragment.setDigit(this.fragment.unitsText, ones);
        } else if (!this.fragment.countdownFinished) {
            // Setting the flag first makes this switch run once per countdown. It restores the
            // panel selection, hides the digits, clears countingDown and starts the zodiac
            // animation.
            this.fragment.countdownFinished = true;
            if (this.fragment.panel != null) {
                this.fragment.panel.restoreSelection();
            }
            this.fragment.tensText.setVisibility(View.GONE);
            this.fragment.unitsText.setVisibility(View.GONE);
            this.fragment.statusImage.setImageResource(R.drawable.zodiac_drawing);
            this.fragment.countingDown = false;
            this.fragment.zodiacView.start();
        } else if (this.fragment.countingDown && this.fragment.panel != null) {
            this.fragment.panel.showCountdown((int) (millisUntilFinished / 1000));
        }
    }
}
