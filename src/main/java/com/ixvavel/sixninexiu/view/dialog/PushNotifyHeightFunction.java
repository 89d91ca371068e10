/*
 * Kotlin function object that returns size times ratio as an int and ignores the layout argument.
 * For example, size 1081 and ratio 0.5 give 540, because the cast drops the fraction.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

class PushNotifyHeightFunction implements Function1<LinearLayout, Integer> {
     final double ratio;
     final int size;
     final PushNotifyDialog dialog;

    PushNotifyHeightFunction(PushNotifyDialog dialog, int size, double ratio) {
        this.dialog =dialog;
        this.size = size;
        this.ratio = ratio;
    }

    @Override
    public Integer invoke(LinearLayout it) {
        return (int) (size * ratio);
    }
}
