/*
 * Prepared listener for AudioRecordManager's player. Once the source is ready it passes the
 * current path to the optional callback, starts the countdown from the given position, starts the
 * player and broadcasts action_audio_play_start.
 */
package com.ixvavel.sixninexiu.audio;

import android.media.MediaPlayer;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

final class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayCallback callback;
    final int position;

    PlayPreparedListener(AudioPlayCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        String playFile = AudioRecordManager.INSTANCE.getCurrentPath();
        if (playFile != null) {
            AudioPlayCallback playCallback = this.callback;
            if (playCallback != null) {
                playCallback.onPlayPrepared(playFile);
            }
        }

        // The countdown starts before playback begins. Both it and the player come from the
        // AudioRecordManager singleton, not from the player argument.
        AudioRecordManager.INSTANCE.startCountdown(this.position);
        MediaPlayer currentPlayer = AudioRecordManager.INSTANCE.getPlayer();
        if (currentPlayer != null) {
            currentPlayer.start();
        }

        BroadcastHelper.getInstance().send("action_audio_play_start");
    }
}
