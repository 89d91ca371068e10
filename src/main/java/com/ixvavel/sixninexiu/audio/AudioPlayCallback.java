/*
 * Listener interface for playback events, each keyed by the path of the file being played.
 */
package com.ixvavel.sixninexiu.audio;

import org.jetbrains.annotations.NotNull;

public interface AudioPlayCallback {
   void onPlayPrepared(@NotNull String path);

   void onPlayAt(@NotNull String path, int position);

   void onPlayStateChanged(@NotNull String path, boolean playing);

   void onPlayError(@NotNull String path, int code);
}
