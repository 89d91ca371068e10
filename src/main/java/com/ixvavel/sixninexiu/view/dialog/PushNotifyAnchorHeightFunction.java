/*
 * Kotlin function object that returns size times ratio as an int and ignores the layout passed in.
 * For example, size 1920 and ratio 0.35 give 672.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

class PushNotifyAnchorHeightFunction implements Function1<LinearLayout, Integer> {
     final double ratio;
     final int size;
     final PushNotifyAnchorDialog dialog;

    PushNotifyAnchorHeightFunction(PushNotifyAnchorDialog dialog, int size, double ratio) {
        this.dialog =dialog;
        this.size = size;
        this.ratio = ratio;
    }

    @Override
    public Integer invoke(LinearLayout it) {
        return (int) (size * ratio);
    }
}
