/*
 * Forwards SVGA player events to SvgaQueuePlayer and steps through its messageQueue, which it
 * reads and changes directly. Each finished animation drops the head entry, then starts the next
 * one through playFirst, or calls stopIfIdle when none remain. A repeat also calls stopIfIdle.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGACallback;

class AnimationPlaylistCallback implements SVGACallback {
    final SvgaQueuePlayer owner;

    AnimationPlaylistCallback(SvgaQueuePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
        this.owner.stopIfIdle();
    }

    @Override
    public void onFinished() {
        // Logs the queue length before the head entry is removed. For example, 3 here leaves 2, so
        // playback continues with playFirst.
        LogUtil.d(SvgaQueuePlayer.TAG, "onFinished  size = " + this.owner.messageQueue.size());
        if (this.owner.messageQueue != null && this.owner.messageQueue.size() > 0) {
            this.owner.messageQueue.remove(0);
            if (this.owner.messageQueue != null && this.owner.messageQueue.size() > 0) {
                this.owner.playFirst();
            } else {
                this.owner.stopIfIdle();
            }
        } else {
            this.owner.stopIfIdle();
        }

    }

    @Override
    public void onStep(int index, double percentage) {
    }
}
