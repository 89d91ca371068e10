package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Playback events of the hat view: a finished hat leaves the queue and the next one loads, or
 * the view stops when none is left.
 */
class HatAnimCallback implements SVGACallback {
    final GrapHatAnimator owner;

    HatAnimCallback(GrapHatAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
        owner.stopIfEmpty();
    }

    @Override
    public void onFinished() {
        if (owner.queue != null && owner.queue.size() > 0) {
            owner.queue.remove(0);
        }
        owner.loadNextHat();
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
