package com.ixvavel.sixninexiu.common.util;

/**
 * The helpers of AppUtils under the name some lists import.
 */
public class UiUtils extends AppUtils {
}
