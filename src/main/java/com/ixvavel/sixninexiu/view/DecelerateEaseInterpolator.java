/*
 * A quintic ease-out, (t-1)^5 + 1. It maps 0 to 0 and 1 to 1, and an input of 0.5 gives 0.96875,
 * so motion is fast early and slow at the end.
 */
package com.ixvavel.sixninexiu.view;

import android.view.animation.Interpolator;

class DecelerateEaseInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
