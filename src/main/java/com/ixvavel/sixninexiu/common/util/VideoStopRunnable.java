/*
 * Stops playback of the owner's VideoView when one exists. Any exception raised while getting or
 * stopping it is swallowed, so run() never throws.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.VideoView;

final class VideoStopRunnable implements Runnable {

  VideoStopRunnable(MBLiveBgVideoView ownerObject) {
    owner = ownerObject;
  }

  private final MBLiveBgVideoView owner;

  @Override
  public final void run() {
    VideoView videoView;
    try {
      videoView = owner.getVideoView();
      if (videoView != null) {
        videoView.stopPlayback();
      }
    } catch (Exception ignored) {
    }
  }
}
