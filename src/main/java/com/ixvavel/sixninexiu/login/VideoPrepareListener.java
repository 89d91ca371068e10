/*
 * Starts the login background video through the activity's videoBg view once its MediaPlayer has
 * prepared the source.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;

class VideoPrepareListener implements MediaPlayer.OnPreparedListener {
    final LoginEntryActivity activity;
    VideoPrepareListener(LoginEntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoBg.start();
    }
}
