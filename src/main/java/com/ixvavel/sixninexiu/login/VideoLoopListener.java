/*
 * Restarts the login background video when it ends, then turns on looping so later ends repeat
 * without this callback.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;

class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    final LoginEntryActivity activity;
    VideoLoopListener(LoginEntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        /* 循环播放 */
        mp.start();
        mp.setLooping(true);
    }
}
