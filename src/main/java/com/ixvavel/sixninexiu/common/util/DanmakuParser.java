package com.ixvavel.sixninexiu.common.util;

import l.a.a.b.a.m_2;
import l.a.a.b.b.a_2;

import m.b.a.e_2;

public final class DanmakuParser extends a_2 {
    DanmakuParser() {
    }

    /**
     * Each call to e returns a new instance.
     */
    @Override
    @e_2
    protected m_2 e() {
        return new master.flame.danmaku.danmaku.model.android.e_2();
    }
}
