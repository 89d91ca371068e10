/*
 * Converts dp to px, rounding to the nearest pixel: 1.5 dp at density 3 gives 4.5, then 5 px.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

/**
 * dp to px.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
