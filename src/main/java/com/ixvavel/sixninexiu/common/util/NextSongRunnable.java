/*
 * Runs playNext on the owner of the audio mixing listener it was built with.
 */
package com.ixvavel.sixninexiu.common.util;

class NextSongRunnable implements Runnable {
    final AudioMixingListener target;

    NextSongRunnable(AudioMixingListener listener) {
        target = listener;
    }

    @Override
    public void run() {
        // Order loop: the next song follows.
        target.owner.playNext();
    }
}
