package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Failure of PkAnchorPanel's follow-state request: the attention control is left as it is.
 */
class GamePkInvokeListener implements Function2<Integer, String, Unit> {
    final PkAnchorPanel panel;

    GamePkInvokeListener(PkAnchorPanel panel) {
        this.panel = panel;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        return null;
    }
}
