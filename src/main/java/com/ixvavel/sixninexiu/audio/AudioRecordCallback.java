/*
 * Listener interface for recording events: init failure, start, progress in seconds, and finish
 * with a success flag, nullable path and length.
 */
package com.ixvavel.sixninexiu.audio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AudioRecordCallback {
    void onAudioInitFailed(@NotNull String message);

    void onAudioProgress(int seconds);

    void onAudioFinish(boolean success,@Nullable String path, int seconds);

    void onAudioRecordStart();
}
