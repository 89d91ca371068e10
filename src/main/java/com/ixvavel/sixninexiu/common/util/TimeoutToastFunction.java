/*
 * Two-argument Kotlin callback for PkController that logs a connection-timeout message; both
 * arguments and the owner are unused.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.jvm.functions.Function2;

class TimeoutToastFunction implements Function2<Integer, String, kotlin.Unit> {
    final PkController owner;

    TimeoutToastFunction(PkController controller) {
        owner = controller;
    }

    @Override
    public kotlin.Unit invoke(Integer num, String str) {
        AppUtils.logMessage("连接超时！");
        return null;
    }
}
