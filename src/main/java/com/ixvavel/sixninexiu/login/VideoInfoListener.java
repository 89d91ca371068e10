/*
 * Receives MediaPlayer info events for the login background video and acts on none of them.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final LoginEntryActivity activity;
    VideoInfoListener(LoginEntryActivity activity) {
        this.activity = activity;
    }
    /**
     * Returning false reports each event as not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
