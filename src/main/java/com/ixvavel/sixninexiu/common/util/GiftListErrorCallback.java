/*
 * Kotlin two-argument callback held for a RoomGiftManager; invoke ignores its integer and string
 * and returns null.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class GiftListErrorCallback implements Function2<Integer,String,Unit>{
    final RoomGiftManager manager;

    @Override
    public Unit invoke(Integer i, String s){
        return null;
    }

    GiftListErrorCallback(RoomGiftManager roomgiftmanager) {
        manager = roomgiftmanager;
    }
}
