/*
 * Wraps AttentionListFragment2.updateVisibleVideo in a Runnable so the call can be posted and run
 * later.
 */
package com.ixvavel.sixninexiu.fragment;

/**
 * Runs the fragment's visible-video update.
 */
final class VisibleVideoUpdateRunnable implements Runnable {

    final AttentionListFragment2 fragment;

    VisibleVideoUpdateRunnable(AttentionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateVisibleVideo();
    }

}
