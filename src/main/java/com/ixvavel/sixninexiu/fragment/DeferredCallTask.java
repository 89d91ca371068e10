package com.ixvavel.sixninexiu.fragment;

/**
 * Runnable that shows the guide overlay when it is run.
 */
class DeferredCallTask implements Runnable {
    final ParentFragment fragment;

    DeferredCallTask(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showGuideOverlay();
    }
}
