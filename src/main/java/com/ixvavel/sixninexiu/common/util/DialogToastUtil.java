package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;

/**
 * The helpers of AppUtils under the name the pay and third-party login screens import.
 */
public class DialogToastUtil extends AppUtils {

    public static void closePage(Activity activity, boolean animate) {
        finishWithAnimation(activity, animate);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static boolean isStatisticsBlocked() {
        return isStatisticsDisabled();
    }
}
