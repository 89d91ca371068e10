package com.ixvavel.sixninexiu.common.util;

/**
 * Click guard used by the chat input keys.
 */
public class UrlUtils {

    /** True for a click within 800 ms of the last one. */
    public static boolean isQuickClick() {
        return CommonUtil.isQuickClick();
    }
}
