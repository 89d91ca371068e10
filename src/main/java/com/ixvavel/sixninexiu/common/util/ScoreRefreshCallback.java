package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.FirstRechangeNewGetResultBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of the list requested by unregisterGiftUpdate. Nothing in the gift panel depends on it;
 * the answer is only logged.
 */
class ScoreRefreshCallback implements Function1<FirstRechangeNewGetResultBean, Unit> {
    final RoomGiftManager owner;

    ScoreRefreshCallback(RoomGiftManager owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(FirstRechangeNewGetResultBean result) {
        LogUtil2.d("GiftSwitchIndex", "loadNewGameList " + (result != null));
        return null;
    }
}
