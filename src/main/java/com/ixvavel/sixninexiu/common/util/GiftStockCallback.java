/*
 * Logs a fixed line under the GiftSwitchIndex tag and ignores the code and message it receives.
 * The Kotlin caller gets null as its Unit result.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 加载礼物库存失败的回调
 */
class GiftStockCallback implements Function2<Integer, String, Unit> {

    final RoomGiftManager owner;

    GiftStockCallback(RoomGiftManager owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        LogUtil2.d("GiftSwitchIndex", "库存礼物加载失败 " + 0);
        return null;
    }
}
