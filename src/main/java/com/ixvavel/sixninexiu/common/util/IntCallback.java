/*
 * Callback with three entry points, each taking a single int.
 */
package com.ixvavel.sixninexiu.common.util;

public interface IntCallback {
    void onPrimary(int reqMsgType);
    void onSecondary(int reqMsgType);

    void onTertiary(int type);
}
