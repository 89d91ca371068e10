/*
 * Runnable that destroys the shared RtcEngine when run, holding the AgoraMicManager it was made
 * for.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import io.agora.rtc.RtcEngine;

class MicDestroyTask implements Runnable {
    final AgoraMicManager manager;
    MicDestroyTask(AgoraMicManager manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        RtcEngine.destroy();
    }
}
