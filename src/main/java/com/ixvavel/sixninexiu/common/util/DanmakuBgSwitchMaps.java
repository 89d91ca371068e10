/*
 * Holds two lookup tables indexed by DanmakuBg ordinal, so a switch can map an enum constant to a
 * small case number.
 */
package com.ixvavel.sixninexiu.common.util;

// 按 DanmakuBg 序号查找分支的映射表
public final class DanmakuBgSwitchMaps {
    public static final int[] $SwitchMap$com$ixvavel$sixninexiu$common$util$DanmakuBg = new int[DanmakuBg.values().length];
    public static final int[] $SwitchMap$com$ixvavel$sixninexiu$common$util$DanmakuBg$;

    static {
        // Only WISHBG is given case 1; every other constant keeps the array default of 0.
        $SwitchMap$com$ixvavel$sixninexiu$common$util$DanmakuBg[DanmakuBg.WISHBG.ordinal()] = 1;
        $SwitchMap$com$ixvavel$sixninexiu$common$util$DanmakuBg$ = new int[DanmakuBg.values().length];
        $SwitchMap$com$ixvavel$sixninexiu$common$util$DanmakuBg$[DanmakuBg.WISHBG.ordinal()] = 1;
    }
}
