/*
 * Kotlin two-argument callback that ignores the integer code, shows the message through
 * DialogUtils.logMessage and returns null as its Unit result.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class MessageCallback implements Function2<Integer, String, Unit> {
    final PkController outer;

    MessageCallback(PkController pkController) {
        this.outer = pkController;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        DialogUtils.logMessage(message);
        return null;
    }
}
