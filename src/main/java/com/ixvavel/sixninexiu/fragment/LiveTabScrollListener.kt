/*
 * Drives autoplay in the live tab grid through the fragment's handler. When scrolling stops, it
 * records the visible range and schedules MSG_PLAY_VISIBLE after 800 ms, and any other scroll
 * state cancels that message. While scrolling, an existing cover container is torn down, with its
 * video released and videoTag and coverContainer cleared, unless the keyboard is showing.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2

/**
 * 滚动监听：滚动停止后延时发送消息，滚动中移除该消息；
 * 滚动时按条件移除视频
 */
class LiveTabScrollListener(
    private val fragment: LiveTabChildFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        LogUtil2.log("LiveTabChildFragment newState-->$newState")
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // With a cover container present, a missing or playing videoView stops here, so no
                // new play message is scheduled; without a container, the message is always
                // scheduled.
                if (fragment.coverContainer != null) {
                    val videoView = fragment.videoView
                    if (videoView == null || videoView.isPlaying()) {
                        return
                    }
                }
                fragment.handler.run {
                    // Removing first keeps only one message pending: going idle at 0 ms and again
                    // at 500 ms triggers play once, at 1300 ms.
                    removeMessages(LiveTabChildFragment.MSG_PLAY_VISIBLE)
                    sendEmptyMessageDelayed(LiveTabChildFragment.MSG_PLAY_VISIBLE, 800)
                }
            }
        } else {
            fragment.handler.run {
                removeMessages(LiveTabChildFragment.MSG_PLAY_VISIBLE)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.coverContainer != null && fragment.context != null) {
            runCatching {
                if (!AppUtils.isKeyboardShowing(fragment.context, fragment.coverContainer)) {
                    LogUtil2.log("LiveTabChildFragment onScrolled 大于三分之一")
                    runCatching {
                        fragment.coverContainer?.run {
                            // Release errors are swallowed here so that removeAllViews still runs.
                            runCatching {
                                fragment.videoView?.run {
                                    alpha = 0f
                                    release()
                                }
                            }
                            removeAllViews()
                        }
                    }
                    // Clearing these makes later onScrolled calls skip teardown while
                    // coverContainer stays null.
                    fragment.videoTag = null
                    fragment.coverContainer = null
                }
            }
        }
    }
}
