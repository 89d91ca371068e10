/*
 * Kotlin two-argument callback taking a code and a message that ignores both and returns null as
 * its Unit result.
 */
package com.ixvavel.sixninexiu.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class ParamsCallback implements Function2<Integer, String, Unit> {
    final LiveRoomFragment owner;

    ParamsCallback(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        return null;
    }
}
