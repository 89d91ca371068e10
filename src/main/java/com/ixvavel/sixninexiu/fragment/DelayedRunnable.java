/*
 * Runnable that calls updateVisibleVideo on the AttentionListFragment2 it was built with, each
 * time it runs.
 */
package com.ixvavel.sixninexiu.fragment;

final class DelayedRunnable implements Runnable {
    final AttentionListFragment2 owner;

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.updateVisibleVideo();
    }

    DelayedRunnable(AttentionListFragment2 fragment) {
        this.owner = fragment;
    }
}
