/*
 * Runnable with no state that destroys the shared RtcEngine when run.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import io.agora.rtc.RtcEngine;

final class EngineDestroyTask implements Runnable {
    @Override
    public final void run() {
        RtcEngine.destroy();
    }

    public static final EngineDestroyTask INSTANCE = new EngineDestroyTask();
}
