package com.ixvavel.sixninexiu.view;

import android.content.Context;

/**
 * dp to px, rounded to the nearest pixel.
 */
public final class ViewSizeUtil {

    private ViewSizeUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
