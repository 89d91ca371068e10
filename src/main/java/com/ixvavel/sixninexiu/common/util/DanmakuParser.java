/*
 * Danmaku parser that supplies no parsed content: parse only ever builds an empty Danmakus
 * collection.
 */
package com.ixvavel.sixninexiu.common.util;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import androidx.annotation.Nullable;

public final class DanmakuParser extends BaseDanmakuParser {
    /**
     * Package-private, so instances can only be created from within this package.
     */
    DanmakuParser() {
    }

    /**
     * Each call to parse returns a new instance.
     */
    @Override
    @Nullable
    protected IDanmakus parse() {
        return new master.flame.danmaku.danmaku.model.android.Danmakus();
    }
}
