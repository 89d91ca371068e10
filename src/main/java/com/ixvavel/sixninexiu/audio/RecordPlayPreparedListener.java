/*
 * Prepared listener for a PausableAudioPlayer. Once the source is ready it logs the duration and
 * passes the current path to the optional callback. It then starts the countdown from the stored
 * position, clears the paused flag, stops the shared AudioRecordManager and starts this player.
 */
package com.ixvavel.sixninexiu.audio;

import android.media.MediaPlayer;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

final class RecordPlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final PausableAudioPlayer manager;
    final String path;
    final int position;
    final AudioPlayCallback callback;

    RecordPlayPreparedListener(PausableAudioPlayer manager, String path, int position, AudioPlayCallback callback) {
        this.manager = manager;
        this.path = path;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        StringBuilder builder = (new StringBuilder()).append("setOnPreparedListener position ");
        MediaPlayer currentPlayer = manager.getMediaPlayer();
        // The logged value is getDuration in milliseconds, or null when the manager holds no
        // player.
        LogUtil2.debug(builder.append(currentPlayer != null ? Integer.valueOf(currentPlayer.getDuration()) : null).toString());
        String playFile = manager.getCurrentPath();
        if (playFile != null) {
            AudioPlayCallback playCallback = this.callback;
            if (playCallback != null) {
                playCallback.onPlayPrepared(playFile);
            }
        }

        manager.startCountdown(this.position);
        manager.setPaused(false);
        // AudioRecordManager is stopped only after the paused flag is cleared and before this
        // player starts.
        AudioRecordManager.INSTANCE.stop();
        // The player is read again from the manager instead of using the callback argument, and
        // nothing starts if it is null.
        MediaPlayer preparedPlayer = manager.getMediaPlayer();
        if (preparedPlayer != null) {
            preparedPlayer.start();
        }

    }
}
