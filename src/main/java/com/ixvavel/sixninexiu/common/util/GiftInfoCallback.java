/*
 * A Kotlin two-argument callback that passes a gift info result to RoomGiftManager.applyGiftData
 * with the list position fixed at construction. It ignores results that are null or carry no data,
 * and it does not read the message argument.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class GiftInfoCallback implements Function2<GiftInfoResultNew, String, Unit> {
    final int position;
    final RoomGiftManager owner;

    GiftInfoCallback(RoomGiftManager owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public Unit invoke(GiftInfoResultNew result, String message) {
        if (result != null && result.getData() != null) {
            this.owner.applyGiftData(result, this.position);
        }
        return null;
    }
}
