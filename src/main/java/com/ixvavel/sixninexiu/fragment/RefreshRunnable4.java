package com.ixvavel.sixninexiu.fragment;

/**
 * Runs the fragment's visible-video update.
 */
final class RefreshRunnable4 implements Runnable {

    final AttentionListFragment2 fragment;

    RefreshRunnable4(AttentionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateVisibleVideo();
    }

}
