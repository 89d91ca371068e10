/*
 * Kotlin two-argument callback taking an Integer and a String and holding a PkController; invoke
 * ignores both arguments and returns null.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class PairCallback implements Function2<Integer, String, Unit> {
    final PkController owner;

    PairCallback(PkController controller) {
        this.owner = controller;
    }

    public Unit invoke(Integer paramInteger, String paramString) {
        return null;
    }
}
