/*
 * Scroll listener that drives video autoplay in the DiscoveryFragment feed. Each scroll-state
 * change clears pending play and stop messages from the fragment's video handler, and reaching
 * idle calls autoPlayVideo. During scrolling, the current video is released once its container is
 * no longer fully visible.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class DiscoveryVideoScrollListener extends RecyclerView.OnScrollListener {
    final DiscoveryFragment fragment;

    DiscoveryVideoScrollListener(DiscoveryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Clearing both messages on every state change drops anything queued by an earlier state,
        // so a fling through several states leaves no stale play or stop pending.
        fragment.videoHandler.removeMessages(DiscoveryFragment.VIDEO_PLAY_MSG);
        fragment.videoHandler.removeMessages(DiscoveryFragment.VIDEO_STOP_MSG);

        LogUtil2.logDebug("theStateChanged : state : ", newState + "");

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.autoPlayVideo();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (fragment.videoContainer != null) {
            try {
                boolean visible = fragment.isVideoFullyVisible(fragment.videoContainer);

                if (!visible) {
                    // Any exception from the visibility check is swallowed, and the video is then
                    // kept.
                    fragment.releaseVideo();
                }
            } catch (Exception e) {

            }

        }
    }
}
