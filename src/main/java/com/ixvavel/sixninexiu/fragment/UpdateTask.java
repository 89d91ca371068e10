/*
 * Runnable that, when run, calls setupVideoPlayerLocal on the detail fragment it was built with.
 */
package com.ixvavel.sixninexiu.fragment;

final class UpdateTask implements Runnable {
    final DynamicDetailFragment fragment;
    @Override
    public final void run() {
        fragment.setupVideoPlayerLocal();
    }

    UpdateTask(DynamicDetailFragment detailFragment) {
        fragment = detailFragment;
    }
}
