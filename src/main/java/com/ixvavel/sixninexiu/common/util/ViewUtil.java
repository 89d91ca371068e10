package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

/**
 * Small view helpers: show a view, hide the keyboard, guard against double clicks.
 */
public class ViewUtil {

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideSoftInput(Activity activity) {
        CommonUtil.hideActivityKeyboard(activity);
    }

    /** True for a click within 800 ms of the last one. */
    public static boolean isFastClick() {
        return CommonUtil.isQuickClick();
    }
}
