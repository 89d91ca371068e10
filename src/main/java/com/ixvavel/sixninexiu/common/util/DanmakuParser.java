package com.ixvavel.sixninexiu.common.util;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import m.b.a.e_2;

public final class DanmakuParser extends BaseDanmakuParser {
    DanmakuParser() {
    }

    /**
     * Each call to parse returns a new instance.
     */
    @Override
    @e_2
    protected IDanmakus parse() {
        return new master.flame.danmaku.danmaku.model.android.Danmakus();
    }
}
