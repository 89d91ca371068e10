/*
 * Ties the hot list's scrolling to its preview video. When scrolling stops, it records the visible
 * positions in the fragment and may schedule a delayed MSG_RETRY_VISIBLE on the fragment's
 * handler, and other scroll states cancel that message. During scrolling it can stop and remove
 * the preview and clear the fragment's video fields. Exceptions are swallowed throughout.
 */
package com.ixvavel.sixninexiu.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager

class HomeScrollListener(private val fragment:HomeHotFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        LogUtil2.d("HomeHotFragment onScrollStateChanged newState-->$newState")
        try {
            if (newState == 0) {//滑动停止
                val layoutManager = recyclerView.layoutManager
                // Only the grid layout manager is handled. With any other manager, no positions
                // are recorded and nothing is scheduled.
                if (layoutManager == null || layoutManager !is WrapContentGridLayoutManager) {
                    return
                }
                fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                //只有在第一项 才开始预生视频播放
                if (0 == fragment.firstVisiblePosition) {
                    val itemCount = fragment.adapter?.itemCount
                    // itemCount is forced non-null, so a null adapter makes this line throw, and
                    // the outer catch swallows it, so nothing further runs.
                    if (itemCount!! > fragment.firstVisiblePosition) {
                        val homeInfo = fragment.adapter?.getItem(fragment.firstVisiblePosition)
                        if (homeInfo != null && ((homeInfo.anchorInfo != null && homeInfo.anchorInfo.isShowPosterVideo))) {
                            if (homeInfo.anchorInfo != null && homeInfo.anchorInfo.tagId == 1) {
                                if (!TextUtils.isEmpty(homeInfo.anchorInfo?.dynamicVideo)) {
                                    val currentVideoUrl = fragment.videoUrl
                                    // The delay is re-armed only when the first item's video
                                    // differs from videoUrl. For a first item with tagId 1, the
                                    // method returns here either way, leaving lastVisiblePosition
                                    // unchanged.
                                    if (!currentVideoUrl.equals(homeInfo.anchorInfo?.dynamicVideo) && fragment.handler != null) {
                                        fragment.handler.removeMessages(HomeHotFragment.MSG_RETRY_VISIBLE)
                                        fragment.handler.sendEmptyMessageDelayed(HomeHotFragment.MSG_RETRY_VISIBLE, 800L)
                                    }
                                }
                                return@onScrollStateChanged
                            }
                        }
                    }
                }
                fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // Scheduling is skipped when a container exists and its video view is missing or
                // already playing. A stopped video, or no container, falls through to the retry
                // below.
                if (null != fragment.videoContainer && (fragment.videoView==null || fragment.videoView?.isPlaying() == true)) {
                    return
                }
                if (fragment.handler != null) {
                    fragment.handler.removeMessages(HomeHotFragment.MSG_RETRY_VISIBLE)
                    // Removing before sending leaves at most one pending retry, 800 ms after the
                    // latest idle state.
                    fragment.handler.sendEmptyMessageDelayed(HomeHotFragment.MSG_RETRY_VISIBLE, 800L)
                }

            } else {
                if (fragment.handler != null) {
                    fragment.handler.removeMessages(HomeHotFragment.MSG_RETRY_VISIBLE)
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.videoContainer != null && fragment.context != null) {
            try {
                // Teardown depends only on isKeyboardShowing returning false for the container,
                // and dx and dy are not consulted.
                if (!AppUtils.isKeyboardShowing(fragment.context, fragment.videoContainer)) {//滑动大于半个或者三分之一后 隐藏预生视频
                    LogUtil2.d("HomeHotFragment onScrolled 大于三分之一")
                    if (fragment?.videoContainer != null) {//隐藏预生视频
                        try {
                            val videoView = fragment.videoView
                            if (videoView != null) {
                                try {
                                    videoView.setAlpha(0f)
                                    videoView.stopPlayback()
                                } catch (t: Throwable) {
                                }

                            }
                            fragment?.videoContainer?.removeAllViews()
                        } catch (t: Throwable) {
                        }

                    }
                    // Clearing both fields makes the outer guard false on later scroll events and
                    // lets the idle handler schedule a new preview.
                    fragment.videoUrl = null
                    fragment.videoContainer = null
                }
            } catch (t: Throwable) {
            }

        }
    }

}
