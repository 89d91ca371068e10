/*
 * Destroys the shared RtcEngine on whichever thread runs it; AgoraManager.release starts it on a
 * new thread.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import io.agora.rtc.RtcEngine;

class ManagerReleaseTask implements Runnable {

    ManagerReleaseTask(AgoraManager agoraManager) {
        this.manager = agoraManager;
    }

    @Override
    public void run() {
        RtcEngine.destroy();
    }

    final AgoraManager manager;
}
