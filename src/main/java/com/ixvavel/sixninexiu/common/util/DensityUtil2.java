package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

/**
 * dp/px conversion of CommonUtil under the name many views import.
 */
public class DensityUtil2 extends CommonUtil {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
