/*
 * Kotlin callback taking an Int and a String that ignores both and returns null; the owner is held
 * but never read.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class IntStringFunction implements Function2<Integer,String,Unit> {

    final RoomGiftManager owner;

    IntStringFunction(RoomGiftManager owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Integer integer, String s) {
        return null;
    }
}
