package com.ixvavel.sixninexiu.common.util;

class RefreshRunnable4 implements Runnable {
    final AudioMixingListener target;

    RefreshRunnable4(AudioMixingListener listener) {
        target = listener;
    }

    @Override
    public void run() {
        // Order loop: the next song follows.
        target.owner.playNext();
    }
}
