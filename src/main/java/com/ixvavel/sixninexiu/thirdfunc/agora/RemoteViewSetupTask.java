/*
 * Creates a renderer SurfaceView from AgoraMicManager's context, marks it as a media overlay so it
 * draws above other surface views, and binds it to remoteUid with render mode 1. Without an engine
 * the view is created but not bound.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

final class RemoteViewSetupTask implements Runnable {
    final RtcEventHandler host;
    final int remoteUid;

    @Override
    public final void run() {
        SurfaceView view = RtcEngine.CreateRendererView(this.host.getAgoraMicManager().getContext());
        view.setZOrderMediaOverlay(true);
        RtcEngine engine = this.host.getAgoraMicManager().getRtcEngine();
        if (engine != null) {
            engine.setupRemoteVideo(new VideoCanvas(view, 1, this.remoteUid));
        }

    }

    RemoteViewSetupTask(RtcEventHandler host, int remoteUid) {
        this.host = host;
        this.remoteUid = remoteUid;
    }
}
