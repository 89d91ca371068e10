/*
 * Ties feed scrolling to video playback. Any scroll-state change drops pending handler messages 0
 * and 1, and settling asks the fragment to choose a visible video. Each scroll step stops playback
 * once the current container is less than half visible.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.RecyclerView

class DynamicScrollListener(private val fragment: AttentionListFragment2) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.handler.removeMessages(0)
        fragment.handler.removeMessages(1)
        // 0 is RecyclerView.SCROLL_STATE_IDLE, reached when the list has stopped.
        if (newState == 0) {
            fragment.updateVisibleVideo()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val videoContainer = fragment.videoContainer ?: return
        try {
            if (!fragment.isLayoutHalfVisible(videoContainer)) {
                fragment.stopVideoPlayback()
            }
        } catch (e: Exception) {
        }

    }
}
