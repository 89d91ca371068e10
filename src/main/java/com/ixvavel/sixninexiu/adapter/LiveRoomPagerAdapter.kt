/*
 * Feeds a pager of live rooms, one page per anchor, and repeats the anchor list many times so
 * scrolling can continue past the last anchor. Binding shows the anchor's blurred poster. Each
 * attach compares its position, kept in the view tag, with the previously attached holder to show
 * an up or down scroll hint. A page detached after another page has attached fires detachCallback
 * and empties its room container. attachedHolder is the state shared between the attach and detach
 * callbacks.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.RoomScrollAnimView
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class LiveRoomPagerAdapter(
    val context: Context,
    val anchorList: ArrayList<AnchorInfo>?,
    var videoContainer: View
): RecyclerView.Adapter<LiveRoomPagerAdapter.LiveRoomPagerViewHolder>() {
    /**
     * Invoked only when a page that has already been replaced by another attached page is
     * detached, just before its container is cleared.
     */
    var detachCallback: (() -> Unit)? = null
    /**
     * The most recently attached holder, used to find the scroll direction and to tell whether a
     * detaching page is still the current one.
     */
    var attachedHolder: LiveRoomPagerViewHolder? =  null
    inner class LiveRoomPagerViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun clearContainer() {
            itemView.findViewById<FrameLayout>(R.id.fl_liveroom_container).removeAllViews()
        }
    }

    override fun getItemCount(): Int {
        return if (anchorList.isNullOrEmpty()) {
            0
        } else if (anchorList.size == 1) {
            1
        } else {
            // Several anchors repeat 4000 times so positions wrap: 3 anchors give 12000 pages, and
            // position 7 maps to anchor 7 % 3 = 1. A single anchor gives one page, so there is
            // nothing to scroll to.
            anchorList.size * 4000
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveRoomPagerViewHolder {
        return LayoutInflater.from(context).inflate(R.layout.item_pager_liveroom, parent, false).let { LiveRoomPagerViewHolder(it) }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: LiveRoomPagerViewHolder, position: Int) {
        if (itemCount > 1) {
            // The item view id stores the anchor index used below, and the tag stores the raw
            // position for the direction check on attach.
            holder.itemView.id = position % anchorList!!.size
        } else {
            holder.itemView.id = position
        }
        holder.itemView.tag = position
        val roomBgIv = holder.itemView.findViewById<ImageView>(R.id.roomBgIv)
        val anchor = anchorList?.get(holder.itemView.id)
        anchor?.let {
            val url = it.phonehallposter
            // The URL is cached in the ImageView tag, so a recycled view that already shows this
            // poster is not loaded and blurred again.
            if (roomBgIv.tag == null || !TextUtils.equals(roomBgIv.tag.toString(), url)) {
                ImageLoader.loadUrlBlurred(context, url, roomBgIv)
                roomBgIv.tag = url
            }
        }
    }

    override fun onViewAttachedToWindow(holder: LiveRoomPagerViewHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtil2.log("LiveRoomPagerAdapter    onViewAttachedToWindow $holder")
        val lastHolder = attachedHolder
        if (lastHolder != null && holder != lastHolder) {
            // Raw positions are compared: a higher position than the last attached page shows the
            // up-scroll hint, and an equal or lower one shows the down hint.
            val currentPosition = holder.itemView.tag as Int
            val lastPosition = lastHolder.itemView.tag as Int
            if (currentPosition > lastPosition) {
                // 向上滑
                holder.itemView.findViewById<ImageView>(R.id.iv_scroll_up).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<RoomScrollAnimView>(R.id.anim_scroll_up).startDotAnim()
            } else {
                // 向下滑
                holder.itemView.findViewById<ImageView>(R.id.iv_scroll_down).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<RoomScrollAnimView>(R.id.anim_scroll_down).startDotAnim()
            }
        }
        attachedHolder = holder
    }

    override fun onViewDetachedFromWindow(holder: LiveRoomPagerViewHolder) {
        super.onViewDetachedFromWindow(holder)
        LogUtil2.log("LiveRoomPagerAdapter    onViewDetachedFromWindow $holder")
        // The page that is still the last attached one keeps its container, and only a page
        // already replaced counts as scrolled away.
        if (holder != attachedHolder) {
            // 已经滑走了
            detachCallback?.invoke()
            holder.clearContainer()
        }
        // Hints are hidden and animations stopped on every detach, so a recycled view never shows
        // a stale hint.
        holder.itemView.findViewById<RoomScrollAnimView>(R.id.anim_scroll_up).stopDotAnim()
        holder.itemView.findViewById<RoomScrollAnimView>(R.id.anim_scroll_up).setVisibleOrGoneSafe(false)
        holder.itemView.findViewById<ImageView>(R.id.iv_scroll_up).setVisibleOrGoneSafe(false)
        holder.itemView.findViewById<RoomScrollAnimView>(R.id.anim_scroll_down).stopDotAnim()
        holder.itemView.findViewById<RoomScrollAnimView>(R.id.anim_scroll_down).setVisibleOrGoneSafe(false)
        holder.itemView.findViewById<ImageView>(R.id.iv_scroll_down).setVisibleOrGoneSafe(false)
    }
}
