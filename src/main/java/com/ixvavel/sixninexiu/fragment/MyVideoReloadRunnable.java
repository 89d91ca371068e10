/*
 * When run, reloads MyVideoFragment's video list by calling loadVideos with 0 and true.
 */
package com.ixvavel.sixninexiu.fragment;

class MyVideoReloadRunnable implements Runnable {
    final MyVideoFragment owner;

    MyVideoReloadRunnable(MyVideoFragment myVideoFragment) {
        owner = myVideoFragment;
    }

    @Override
    public void run() {
        owner.loadVideos(0, true);
    }
}
