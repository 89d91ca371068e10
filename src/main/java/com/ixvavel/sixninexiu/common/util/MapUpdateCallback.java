/*
 * Receives a HashMap of Integer to Long plus a string, ignores the string, and passes the map with
 * this callback to a DelayedMessagePoster run through ThreadUtil.runAsync.
 */
package com.ixvavel.sixninexiu.common.util;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 映射数据更新回调
 */
class MapUpdateCallback implements Function2<HashMap<Integer, Long>, String, Unit> {
    final RoomGiftManager manager;
    
    MapUpdateCallback(RoomGiftManager manager) {
        this.manager = manager;
    }
    
    @Override
    public Unit invoke(HashMap<Integer, Long> map, String s) {
        ThreadUtil.runAsync(new DelayedMessagePoster(this, map));
        return null;
    }
}
