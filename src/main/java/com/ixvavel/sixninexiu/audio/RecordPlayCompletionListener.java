/*
 * Completion listener that reports normal end of playback to its PausableAudioPlayer through
 * notifyError(false); the stored path, position and callback are never read.
 */
package com.ixvavel.sixninexiu.audio;

import android.media.MediaPlayer;

final class RecordPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final PausableAudioPlayer manager;
    final String path;
    final int position;
    final AudioPlayCallback callback;

    RecordPlayCompletionListener(PausableAudioPlayer manager, String path, int position, AudioPlayCallback callback) {
        this.manager = manager;
        this.path = path;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        manager.notifyError(false);
    }
}
