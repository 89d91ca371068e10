package com.ixvavel.sixninexiu.fragment;

class ReloadRunnable2 implements Runnable {
    final MyVideoFragment owner;

    ReloadRunnable2(MyVideoFragment myVideoFragment) {
        owner = myVideoFragment;
    }

    /**
     * Reloads the video list starting from page 0.
     */
    @Override
    public void run() {
        owner.loadVideos(0, true);
    }
}
