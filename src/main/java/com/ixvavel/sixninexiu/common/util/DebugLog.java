package com.ixvavel.sixninexiu.common.util;

/**
 * The logcat helpers of LogUtil2 under the name some files import.
 */
public class DebugLog extends LogUtil2 {
}
