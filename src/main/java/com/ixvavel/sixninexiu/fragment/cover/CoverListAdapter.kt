/*
 * Binds each cover entry to a grid cell and stops that cell's video when the cell leaves the
 * window. On each bind, convert sizes the cover image and the video to a square of the fragment's
 * itemWidth, starts the video muted and looping, loads a bitmap of the video into the cover, and
 * sets the time text and review icon. It also registers the play and long-press child ids, so the
 * fragment's listeners receive those events. The detach callback resets the cell to its stopped,
 * cover-visible state.
 */
package com.ixvavel.sixninexiu.fragment.cover

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CoverList
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView

class CoverListAdapter(
    private val rootView: View,
    layoutResId: Int,
    private val fragment: VideoCoverFragment
) : BaseQuickAdapter<CoverList, BaseViewHolder>(layoutResId) {

    /**
     * The sizing and playback steps each sit in their own try, so a missing view or a player error
     * skips only that step. Playback starts on every bind, so each bound cell plays muted.
     */
    override fun convert(helper: BaseViewHolder, item: CoverList) {
        val videoView = helper.getView<ZalvoTiaVideoView>(R.id.aliVideoView)
        val coverImage = helper.getView<ImageView>(R.id.coverImage)
        if (coverImage != null) {
            try {
                coverImage.layoutParams.width = fragment.itemWidth
                coverImage.layoutParams.height = fragment.itemWidth
            } catch (ignored: Throwable) {
            }
        }
        if (videoView != null) {
            try {
                videoView.setPlayMode(1, false)
                videoView.setVideoPath(item.video_url)
                videoView.setLoop(true)
                videoView.setVolume(0f)
                videoView.start()
                videoView.layoutParams.width = fragment.itemWidth
                videoView.layoutParams.height = fragment.itemWidth
            } catch (ignored: Throwable) {
            }
        }
        // Glide loads the video url as a bitmap, so the cover shows a frame of the video rather
        // than a separate image.
        Glide.with(rootView.context)
            .asBitmap()
            .load(item.video_url)
            .into(coverImage)

        // A status of 1 selects the passed icon, and any other value selects the under-review
        // icon.
        helper.setText(R.id.timeTv, item.times).setImageResource(
            R.id.auditStateIv,
            if (item.status == 1) R.drawable.ic_video_cover_to_pass else R.drawable.ic_video_cover_to_audit
        ).addOnClickListener(R.id.playIv).addOnLongClickListener(R.id.videoLayout)
    }

    /**
     * Stopping playback here keeps off-screen cells from playing on; the stop icon and visible
     * cover put the cell back in its idle look.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        LogUtil2.logDebug("onViewDetachedFromWindow")
        try {
            val videoView = holder.getView<ZalvoTiaVideoView>(R.id.aliVideoView)
            holder.getView<ImageView>(R.id.playIv)?.setImageResource(R.drawable.ic_video_cover_item_stop)
            holder.getView<ImageView>(R.id.coverImage)?.visibility = View.VISIBLE
            if (videoView != null) {
                try {
                    videoView.stopPlayback()
                } catch (ignored: Throwable) {
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}
