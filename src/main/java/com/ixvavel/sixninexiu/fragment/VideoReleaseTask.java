/*
 * Releases LivePlayerFragment's video view, if there is one, and then clears the fragment's
 * reference to it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

final class VideoReleaseTask implements Runnable {

    final LivePlayerFragment livePlayerFragment;

    VideoReleaseTask(LivePlayerFragment livePlayerFragment) {
        this.livePlayerFragment = livePlayerFragment;
    }

    @Override
    public final void run() {
        ZalvoTiaVideoView videoView = this.livePlayerFragment.getVideoView();
        if (videoView != null) {
            videoView.release();
        }
        // Cleared even when it was already null.
        this.livePlayerFragment.setVideoView((ZalvoTiaVideoView) null);
    }
}
