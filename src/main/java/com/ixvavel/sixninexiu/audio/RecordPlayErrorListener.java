/*
 * Error listener for a PausableAudioPlayer that logs what and extra and reports the error through
 * notifyError(true). It returns true so MediaPlayer does not also call the completion listener.
 * The stored path, position and callback are unused.
 */
package com.ixvavel.sixninexiu.audio;

import android.media.MediaPlayer;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

final class RecordPlayErrorListener implements MediaPlayer.OnErrorListener {
    final PausableAudioPlayer manager;
    final String path;
    final int position;
    final AudioPlayCallback callback;

    RecordPlayErrorListener(PausableAudioPlayer manager, String path, int position, AudioPlayCallback callback) {
        this.manager = manager;
        this.path = path;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        LogUtil2.print("AudioRecordManager >> ", "error : " + what + " , " + extra);
        manager.notifyError(true);
        return true;
    }
}
