package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.DartsLuckTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Success side of LiveRoomFragment's darts luck-time subscription (ParamsCallback is the failure
 * side). The video fragment shows no luck time, so the reply is only taken in.
 */
class LuckTimeCallback implements Function2<DartsLuckTime, String, Unit> {
    final LiveRoomFragment owner;

    LuckTimeCallback(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(DartsLuckTime luckTime, String message) {
        return null;
    }
}
