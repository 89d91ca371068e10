package com.ixvavel.sixninexiu.common.util;

/**
 * Number parsing that never throws.
 */
public class NumberUtil {

    /** The int value of the text, 0 when it is no number. */
    public static int toInt(String text) {
        return AppUtils.parseIntSafe(text);
    }
}
