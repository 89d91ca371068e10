package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * End of the PK start animation of PkAnchorPanel; the panel needs nothing afterwards, so the play
 * state is only logged.
 */
class PlayStateCallback implements Function1<Boolean, Unit> {
    final PkAnchorPanel panel;

    PlayStateCallback(PkAnchorPanel panel) {
        this.panel = panel;
    }

    @Override
    public Unit invoke(Boolean played) {
        LogUtil2.log("PkAnchorPanel isPlay" + played);
        return null;
    }
}
