/*
 * Runnable that calls showGuideOverlay on the given MicroVideoPlayFragment when run, so the call
 * can be posted to run later.
 */
package com.ixvavel.sixninexiu.fragment;

class DeferredCallTask implements Runnable {
    final MicroVideoPlayFragment fragment;

    DeferredCallTask(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showGuideOverlay();
    }
}
