package com.ixvavel.sixninexiu.fragment;

/**
 * When run, calls updateVisibleVideo on the owning fragment.
 */
final class DelayedRunnable implements Runnable {
    final AttentionUserDynamicFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        AttentionUserDynamicFragment.updateVisibleVideo(this.owner);
    }

    DelayedRunnable(AttentionUserDynamicFragment fragment) {
        this.owner = fragment;
    }
}
