/*
 * Detaches the remote video of remoteUid by binding a null view to it with render mode 1; it does
 * nothing when AgoraMicManager has no engine.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

final class RemoteViewClearTask implements Runnable {
    final RtcEventHandler host;
    final int remoteUid;

    @Override
    public final void run() {
        RtcEngine engine = this.host.getAgoraMicManager().getRtcEngine();
        if (engine != null) {
            engine.setupRemoteVideo(new VideoCanvas(null, 1, this.remoteUid));
        }

    }

    RemoteViewClearTask(RtcEventHandler host, int remoteUid) {
        this.host = host;
        this.remoteUid = remoteUid;
    }
}
