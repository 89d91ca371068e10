/*
 * Auto-plays the video of the current page in a ViewPager2 photo album, using one video view that
 * moves from page to page. onPageSelected updates the activity title and arms autoPlay, and when
 * scrolling settles onPageScrollStateChanged runs autoPlayCurrent once. autoPlayCurrent detaches
 * the video view from its previous container and searches the pages that are attached for the
 * container tagged with currentItem. It then loads the video path stored in that container's tag
 * and plays it there. The activity receives the player callbacks, and outside callers use the
 * pause, resume, icon and release helpers against the shared videoView and playIv.
 */
package com.ixvavel.sixninexiu.common

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PhotoAlbumActivity
import com.ixvavel.sixninexiu.audio.AudioRecordManager
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.setVisibleOrGone

class AutoPlayPageChangeListener(
    val activity: PhotoAlbumActivity,
    val viewPager: ViewPager2,
    private var lastIndex: Int,
    private val containerId: Int = 0,
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Position tag of the page whose container last received the video view.
     */
    private var index = 0
    /**
     * Root item view of the playing page, stored only when it is a ConstraintLayout; the icon and
     * progress helpers search inside it and do nothing while it is null.
     */
    private var playIv: ConstraintLayout? = null

    /**
     * The single player view for all pages: created lazily in autoPlayCurrent, moved between
     * containers, and set to null by release.
     */
    var videoView: ZalvoTiaVideoView? = null

    // 设置视频文件的LayoutParams，使其居中显示
    private val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )
        .apply {
            gravity = Gravity.CENTER // 居中显示
        }

    var videoPaused = false

    /**
     * Index of the playing page among the layout manager's attached children, not its adapter
     * position; -1 until a page has been played.
     */
    private var playingPosition = -1

    /**
     * Set by onPageSelected and cleared after the next idle state has run autoPlayCurrent, so an
     * idle state with no page change does not restart playback.
     */
    private var autoPlay = false


    fun hideVideo() {
        videoView?.let {
            it.setVisibleOrGone(false)
        }
    }

    /**
     * 显示播放按钮
     */
    fun showPlayIcon() {
        Logger.log("PhotoAlbumActivity onCompletion ${playIv == null}")
        playIv?.findViewById<AppCompatImageView>(R.id.item_photo_album_play_iv)?.apply {
            this.setVisibleOrGone(true)
        }
    }

    /**
     * 隐藏播放按钮
     */
    fun hidePlayIcon() {
        playIv?.findViewById<AppCompatImageView>(R.id.item_photo_album_play_iv)?.apply {
            this.setVisibleOrGone(false)
        }
    }

    fun showProgress() {
        val progressBar = playIv?.findViewById<ProgressBar>(R.id.item_progress)
        progressBar?.apply {
            this.setVisibleOrGone(true)
        }
    }

    fun hideProgress() {
        val progressBar = playIv?.findViewById<ProgressBar>(R.id.item_progress)
        progressBar?.apply {
            this.setVisibleOrGone(false)
        }
    }

    /**
     * Shows the play icon only if a pause actually happened.
     */
    fun pauseIfPlaying() {
        if (videoView?.isPlaying() == true) {
            videoView?.pause()
            showPlayIcon()
        }
    }

    /**
     * Hides the play icon in every case, but resumes only when the player reports it is not
     * playing.
     */
    fun resetPlayback() {
        hidePlayIcon()
        if (videoView?.isPlaying() != true) {
            videoView?.resume()
        }
    }

    /**
     * After this, videoView is null, so the next autoPlayCurrent builds and configures a new
     * player view.
     */
    fun release() {
        videoView?.release()
        videoView?.setOnCompletionListener(null)
        videoView?.setOnInfoListener(null)
        videoView?.setOnPreparedListener(null)
        videoView?.setOnVideoRenderedListener(null)
        videoView?.setOnLoadingStatusListener(null)
        videoView?.setOnPreparedListener(null)
        videoView = null
    }

    /**
     * Unlike resetPlayback, the icon is hidden only when resume is actually called.
     */
    fun resumeIfPaused() {
        val video = videoView
        if (video != null && !video.isPlaying()) {
            video.resume()
            // 隐藏播放按钮
            hidePlayIcon()
        }
    }

    fun startVideo() {
        videoView?.start()
    }

    // Moves the video view into the container of the current page and starts playback
    private fun autoPlayCurrent() {
        // Stops playback and pulls the view out of its old container, hiding that container; the
        // parent is expected to be a RelativeLayout, and any exception, such as a failed cast, is
        // ignored so the scan still runs.
        try {
            val parent = videoView?.parent
            videoView?.stop()
            if (parent != null) {
                val parent1 = parent as RelativeLayout
                parent1.removeView(videoView)
                parent1.setVisibleOrGone(false)
            }

        } catch (ignored: Exception) {
        }

        // ViewPager2 keeps its pages in an internal RecyclerView child, so only item views that
        // its layout manager currently has attached are visited.
        val count = viewPager.childCount
        for (i in 0 until count) {
            val childOfViewPager = viewPager.getChildAt(i)
            if (childOfViewPager is RecyclerView) {
                val rv = childOfViewPager
                val lm = rv.layoutManager
                val childCountInVP2 = lm?.childCount ?: 0
                for (n in 0 until childCountInVP2) {
                    val rvItemView = lm?.getChildAt(n)
                    if(rvItemView == null ){
                        continue
                    }
                    if (rvItemView.findViewById<View>(containerId) == null) {
                        continue
                    }
                    val containerLayout = rvItemView.findViewById<RelativeLayout>(containerId)
                    if (containerLayout != null) {
                        // A container takes part only if it carries both a position tag and a
                        // video path tag.
                        val tag =
                            containerLayout.getTag(R.id.tag_key_current_position)
                        val tagUrl = containerLayout.getTag(R.id.tag_key_video_path)
                        if (tag != null && tagUrl != null) {
                            // Boxed Int equality; for example, after a swipe to page 3 the
                            // attached items tagged 2, 3 and 4 are visited and only 3 matches.
                            if (tag == viewPager.currentItem ) {
                                if (rvItemView is ConstraintLayout) {
                                    playIv = rvItemView
                                }
                                // The player is configured only when it is created, but the
                                // listeners are attached to the activity again on each page.
                                if (videoView == null) {
                                    videoView = ZalvoTiaVideoView(
                                        activity
                                    )
                                    videoView?.setup(1, true)
                                    videoView?.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
                                    videoView?.setVolume(1.0F)
                                }
                                videoView?.setOnErrorListener(activity)
                                videoView?.setOnCompletionListener(activity)
                                videoView?.setOnPreparedListener(activity)
                                videoView?.setOnLoadingStatusListener(activity)
                                videoView?.setOnRenderingStartListener(activity)
                                containerLayout.setVisibleOrGone(true)
                                playingPosition = n
                                index = tag as Int
                                // Stops AudioRecordManager before the video starts.
                                AudioRecordManager.stop()
                                Logger.log("AutoPlayPageChangeListener   start  index =========== $playingPosition")
                                videoView?.setVideoPath(tagUrl as String)
                                Logger.log("AutoPlayPageChangeListener   start  video")
                                startVideo()
                                containerLayout.addView(videoView, layoutParams)

                                containerLayout.setVisibleOrGone(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs auto-play only on the first idle state after a page selection.
     */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == ViewPager2.SCROLL_STATE_IDLE && this.autoPlay) {
            this.autoPlayCurrent()
            this.autoPlay = false
        }
    }

    /**
     * Handles the starting page: when the pager reports lastIndex with zero pixel offset, idle is
     * simulated once, and it plays only if onPageSelected has already set autoPlay. lastIndex then
     * becomes -1, so this happens only once.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (this.lastIndex == position && positionOffsetPixels == 0) {
            this.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
            this.lastIndex = -1
        }
    }

    /**
     * Playback is deferred until the scroll settles to idle.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.resetTittle(position)
        autoPlay = true
    }

}
