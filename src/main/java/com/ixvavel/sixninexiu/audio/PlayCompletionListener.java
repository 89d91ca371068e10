/*
 * Shared, stateless listener that reports normal playback completion by calling
 * AudioRecordManager's notifyError with false.
 */
package com.ixvavel.sixninexiu.audio;

import android.media.MediaPlayer;

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final PlayCompletionListener INSTANCE = new PlayCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer player) {
        AudioRecordManager.INSTANCE.notifyError(false);
    }
}
