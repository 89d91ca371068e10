/*
 * Timer task that pushes AgoraMicManager's frame buffer into the engine as an external frame, in
 * format 1 with YUV width as stride. Runs at status 0 through 9 each push once and add one, so ten
 * pushes happen; at status 10 it asks the manager to start the push timer with 10000 ms.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.AgoraVideoFrame;

import java.util.TimerTask;

public final class FramePushTask extends TimerTask {
    @Override
    public void run() {
        LogUtil2.log(this.owner.getTag(), "TimerTask : count : " + this.owner.getStatus());
        if (this.owner.getStatus() < 10) {
            AgoraVideoFrame frame = new AgoraVideoFrame();
            frame.format = 1;
            frame.stride = this.owner.getYuvWidth();
            frame.height = this.owner.getYuvHeight();
            frame.buf = this.owner.getPushFrame();
            frame.timeStamp = System.currentTimeMillis();
            RtcEngine engine = this.owner.getRtcEngine();
            boolean pushed = false;
            // A missing engine skips the push but still counts toward the ten.
            if (engine != null) {
                pushed = engine.pushExternalVideoFrame(frame);
            }

            LogUtil2.log(this.owner.getTag(), "pushExternalVideoFrame:" + pushed);
            this.owner.setStatus(this.owner.getStatus() + 1);
        } else {
            if (this.owner.getStatus() == 10) {
                this.owner.startPushTimer(10000L);
            }

        }
    }

    FramePushTask(AgoraMicManager owner) {
        super();
        this.owner = owner;
    }

    final AgoraMicManager owner;
}
