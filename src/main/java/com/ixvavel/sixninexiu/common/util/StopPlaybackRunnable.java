/*
 * Stops playback of the background view's inner video when run, and swallows any exception thrown
 * while stopping.
 */
package com.ixvavel.sixninexiu.common.util;

/**
 * 背景视频停止播放任务
 */
final
class StopPlaybackRunnable implements Runnable {
    final MBLiveBgVideoView videoView;

    StopPlaybackRunnable(MBLiveBgVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        try {
            videoView.getVideoView().stopPlayback();
        } catch (Exception ignored) {}
    }
}
