package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

/**
 * Plays the voice messages of the chats, one at a time.
 */
public class AudioPlayer {

    private static final AudioPlayer instance = new AudioPlayer();

    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /** Stops and releases the voice message being played, if any. */
    public synchronized void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            player.release();
            player = null;
        }
    }
}
