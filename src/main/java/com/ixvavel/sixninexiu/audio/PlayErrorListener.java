/*
 * Shared, stateless error listener that logs the what and extra codes and reports the error
 * through notifyError(true).
 */
package com.ixvavel.sixninexiu.audio;

import android.media.MediaPlayer;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

final class PlayErrorListener implements MediaPlayer.OnErrorListener {
    public static final PlayErrorListener INSTANCE = new PlayErrorListener();

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        LogUtil2.print("AudioRecordManager >> ", "error : " + what + " , " + extra);
        AudioRecordManager.INSTANCE.notifyError(true);
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
