package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1 callback for a Team3v3Manager that only logs the Boolean it receives and
 * returns null as its result.
 */
class AvatarCallback implements Function1<Boolean, Unit> {
    final Team3v3Manager owner;

    AvatarCallback(Team3v3Manager owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        // Unboxing with booleanValue throws a NullPointerException if the callback is invoked with
        // null.
        LogUtil2.log("MBLive3V3Manager isPlay" + aBoolean.booleanValue());
        return null;
    }
}
