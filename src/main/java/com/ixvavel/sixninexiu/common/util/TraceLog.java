package com.ixvavel.sixninexiu.common.util;

/**
 * The logcat helpers of LogUtil2 under the name some files import.
 */
public class TraceLog extends LogUtil2 {
}
