/*
 * A Kotlin two-argument callback held for a PkRankPanel; it ignores the code and message it gets
 * and returns null.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class IntStringCallback implements Function2<Integer, String, Unit> {
    final PkRankPanel panel;

    IntStringCallback(PkRankPanel panel) {
        this.panel = panel;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        return null;
    }
}
