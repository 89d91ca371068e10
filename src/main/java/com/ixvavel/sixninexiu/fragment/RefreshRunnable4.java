package com.ixvavel.sixninexiu.fragment;

/**
 * Runs the fragment's visible-video update.
 */
final class RefreshRunnable4 implements Runnable {

    final VideoListFragment fragment;

    RefreshRunnable4(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        VideoListFragment.updateVisibleVideo(fragment);
    }

}
