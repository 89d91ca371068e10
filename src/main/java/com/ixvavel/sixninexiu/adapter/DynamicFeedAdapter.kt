/*
 * Feeds a RecyclerView with dynamics, with one topic header row at position 0 whenever topBean
 * carries topics or advertisements. The type field of each dynamic picks its view holder. Every
 * full bind attaches a callback object built from this adapter, the adapter position and the
 * holder. Audio rows report their play state through statusListener, which records currentDynamic
 * and sets the entry's isPlayAudio flag. showPhotoViewer opens a full-size image overlay on the
 * host activity and keeps it in audioPlayer, whose fields the companion accessors expose to Java
 * code.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicAudioViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicSystemViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.TopicHeaderViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.VideoDynamicViewHolder
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicTopBean
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.NotchUtils
import com.ixvavel.sixninexiu.common.util.PhotoViewerBase

class DynamicFeedAdapter constructor(
    val context: Context?,
    val topBean: DynamicTopBean? = null,
    var dynamicList: ArrayList<Dynamic>,
    val isEnterAnchorPagehome: Boolean,
    val isShowAtten: Boolean,
    val fromType: Int,
    val isMe: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns TYPE_TOPIC_HEADER for position 0 when the header is shown. The other
     * codes are compared with each Dynamic.type, and a code with no case falls to
     * DynamicImageHolder.
     */
    companion object {
        const val TYPE_PHOTO = 4

        const val TYPE_SHARE = 5

        const val TYPE_VIDEO = 10

        const val TYPE_TOPIC_HEADER = 11

        const val TYPE_TEXT = 1

        const val TYPE_NORMAL = 0

        // Accessors for the photo viewer subclass (OverlayCloser etc.), a Java class that closes
        // the preview overlay this adapter opened.
        @JvmStatic fun getPageMode(adapter: DynamicFeedAdapter) = adapter.pageMode
        @JvmStatic fun getContentContainer(adapter: DynamicFeedAdapter) = adapter.contentContainer
        @JvmStatic fun getRootLayout(adapter: DynamicFeedAdapter) = adapter.rootLayout
        @JvmStatic fun setRootLayout(adapter: DynamicFeedAdapter, layout: RelativeLayout?) {
            adapter.rootLayout = layout
        }
        @JvmStatic fun setAudioPlayer(adapter: DynamicFeedAdapter, viewer: PhotoViewerBase?) {
            adapter.audioPlayer = viewer
        }
    }

    /**
     * Invoked whenever an audio row reports that playback started, before applyPlayState checks
     * the index.
     */
    var playCallback: (() -> Unit)? = null

    fun getData() = currentDynamic

    /**
     * The dynamic whose audio row last reported a play-state change. getData returns it.
     */
    internal var currentDynamic: Dynamic? = null

    /**
     * The current photo viewer. releaseAudio calls show on it, and the companion setter lets Java
     * code replace or clear it.
     */
    internal var audioPlayer: PhotoViewerBase? = null

    internal var rootLayout: RelativeLayout? = null

    /**
     * Set only when the host is neither SubPageActivity nor MainTabActivity. It holds the content
     * view's first child, which receives the new rootLayout.
     */
    internal var contentContainer: FrameLayout? = null

    /**
     * Stays 0 until showPhotoViewer adds its own overlay under contentContainer, then becomes 1.
     * This class never sets it back to 0.
     */
    internal var pageMode = 0

    /**
     * Returns the last dynamic in the list (the header is not counted), or null when the list is
     * empty.
     */
    fun getLastDynamic(): Dynamic? {
        return if (dynamicList.isNotEmpty()) {
            dynamicList[dynamicList.size - 1]
        } else {
            null
        }
    }

    fun getTopics(): List<Topic>? {
        if (topBean != null) {
            return topBean.topics
        }
        return null
    }

    /**
     * The header adds one row. With one topic and 5 dynamics the count is 6. When topBean is null,
     * or both of its lists are null or empty, the count is the list size.
     */
    override fun getItemCount(): Int {
        val enableTopics =
            topBean?.let { it.topics != null && it.topics.size > 0 || it.advertiseInfos != null && it.advertiseInfos.size > 0 }
                ?: false
        return if (enableTopics) dynamicList.size + 1 else dynamicList.size
    }

    /**
     * Positions shift by one under the header. With the header shown, position 3 reads
     * dynamicList[2].type; without it, position 3 reads dynamicList[3].type.
     */
    override fun getItemViewType(position: Int): Int {
        val enableTopics =
            topBean?.let { it.topics != null && it.topics.size > 0 || it.advertiseInfos != null && it.advertiseInfos.size > 0 }
                ?: false
        return if (enableTopics) {
            return if (position == 0) TYPE_TOPIC_HEADER else dynamicList[position - 1].type
        } else {
            dynamicList[position].type
        }
    }

    /**
     * Call this after inserting a dynamic at index 0 of dynamicList. When the header occupies
     * position 0, it notifies position 1 so the header row stays where it is.
     */
    fun addItemAtTop() {
        if (getItemViewType(0) == TYPE_TOPIC_HEADER) {
            notifyItemInserted(1)
        } else {
            notifyItemInserted(0)
        }
    }

    // Redraws the topic header after its topics change (TopicTopListCallback).
    fun notifyDataChanged() {
        // With the header present, only row 0 is redrawn. Otherwise an empty range insert is
        // reported, which leaves all rows unchanged.
        if (itemCount > 0 && getItemViewType(0) == TYPE_TOPIC_HEADER) {
            notifyItemChanged(0)
        } else {
            notifyItemRangeInserted(0, 0)
        }
    }

    fun refreshAll() {
        context?.let { notifyDataSetChanged() }
    }

    // After a configuration change (screen size), every row is bound again.
    fun onConfigChanged() {
        refreshAll()
    }

    /**
     * Full bind. runCatching catches and drops any exception thrown while binding, so a row with
     * bad data keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        runCatching {
            // Maps the adapter position to a list index. With the header, position 0 gets no
            // dynamic and position 4 gets dynamicList[3]; without it, the index equals the
            // position.
            val dynamic = if (getItemViewType(0) == TYPE_TOPIC_HEADER && position > 0) {
                dynamicList[position - 1]
            } else {
                if (getItemViewType(0) == TYPE_TOPIC_HEADER) {
                    null
                } else {
                    dynamicList[position]
                }
            }
            context?.let {
                if (getItemViewType(position) == TYPE_TOPIC_HEADER) {
                    topBean?.apply {
                        (holder as TopicHeaderViewHolder).bind(context, this)
                    }
                } else {
                    // The common DynamicViewHolder bind runs first for every type, then a
                    // type-specific callback is attached. The position passed is the adapter
                    // position, with the header counted.
                    dynamic?.apply {
                        (holder as DynamicViewHolder).bind(
                            context,
                            null,
                            this,
                            position,
                            dynamicListener
                        )
                        when (getItemViewType(position)) {
                            TYPE_VIDEO -> (holder as VideoDynamicViewHolder).itemListener =
                                TopicDynamicCallback(this@DynamicFeedAdapter, position, holder)

                            TYPE_PHOTO -> (holder as DynamicSystemViewHolder).itemListener =
                                ContentDynamicCallback(this@DynamicFeedAdapter, position, holder)

                            // Only audio rows get a statusListener. It records the reporting
                            // dynamic as currentDynamic and updates its play flag through
                            // applyPlayState.
                            TYPE_SHARE -> {
                                (holder as DynamicAudioViewHolder).itemListener =
                                    DynamicInfoCallback(
                                        this@DynamicFeedAdapter,
                                        position,
                                        holder
                                    )
                                (holder as? DynamicAudioViewHolder)?.statusListener = { dynamicInfo, isPlay, position ->
                                    currentDynamic = dynamicInfo
                                    applyPlayState(isPlay, position)
                                }
                            }

                            else -> (holder as DynamicImageHolder).itemListener =
                                DynamicActionCallback(
                                    this@apply,
                                    this@DynamicFeedAdapter,
                                    position,
                                    holder
                                )
                        }
                    }
                }
            }
        }
    }

    var dynamicListener: OnDynamicActionListener? = null

    /**
     * Requires a non-null context. Only the header has its own layout; every dynamic type shares
     * item_dynamic_content, and the types differ only in holder class, each given fromType and
     * isMe.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_TOPIC_HEADER) {
            LayoutInflater.from(context!!)
                .inflate(R.layout.item_dynamic_topic, parent, false)
        } else {
            LayoutInflater.from(context!!)
                .inflate(R.layout.item_dynamic_content, parent, false)
        }
        // TYPE_TEXT, TYPE_NORMAL and any unknown type get a DynamicImageHolder.
        return when (viewType) {
            TYPE_VIDEO -> VideoDynamicViewHolder(view, fromType, isMe)
            TYPE_PHOTO -> DynamicSystemViewHolder(view, fromType, isMe)
            TYPE_SHARE -> DynamicAudioViewHolder(view, fromType, isMe)
            TYPE_TOPIC_HEADER -> TopicHeaderViewHolder(view)
            else -> DynamicImageHolder(view, fromType, isMe)
        }
    }

    /**
     * Each time a dynamic row is attached to the window, its holder stops that row's SVGA
     * animation.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is DynamicViewHolder) {
            holder.stopSvgaAnimation(holder.itemView)
        }
    }

    /**
     * Passed into every DynamicViewHolder bind, so set dynamicListener before rows are bound.
     */
    interface OnDynamicActionListener {

        fun onItemClicked(position: Int, dynamic: Dynamic?)

        fun onItemLongClicked(position: Int, dynamic: Dynamic?)

        fun onItemPlayed(position: Int, dynamic: Dynamic?)
    }

    /**
     * Clears and refills the same list object, then redraws every row. Unless dynamicList was
     * reassigned, this is the list given to the constructor.
     */
    fun replaceAll(datas: List<Dynamic>) {
        dynamicList.clear()
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    fun releaseAudio() {
        audioPlayer?.show()
    }

    /**
     * playCallback fires on every start, even when the position is out of range. Only an index
     * inside dynamicList updates isPlayAudio, and a start also records a view of that dynamic's
     * id. With 3 dynamics, for example, position 3 only fires the callback.
     */
    private fun applyPlayState(isPlay: Boolean, position: Int) {
        if (isPlay) {
            playCallback?.invoke()
        }
        if (dynamicList.isEmpty() || position < 0 || position >= dynamicList.size) {
            return
        }
        dynamicList[position].isPlayAudio = isPlay
        if (isPlay) {
            DynamicHelper.recordView(dynamicList[position].dynamicid)
        }
    }

    /**
     * Opens the full-size viewer at photo index position of dynamic. list holds the row's
     * thumbnail ImageViews, and context must be an Activity.
     */
    internal fun showPhotoViewer(position: Int, dynamic: Dynamic, list: ArrayList<ImageView>) {
        //图片全屏显示
        val bigPhotoList = java.util.ArrayList<String>()
        // Each thumbnail URL becomes its full-size form; for example, pic_s.jpg becomes pic_b.jpg.
        // A URL without _s. passes through unchanged.
        val photoSize = dynamic.photo.size
        for (i in 0 until photoSize) {
            val photo = dynamic.photo[i]
            val photothumburl = photo.photothumburl
            LogUtil2.b("----", "--------photothumburl----ssssss---$photothumburl")
            //拿到单个photothumburl后，对photothumburl中"_s."替换成"_b."字符。
            val replaceUrl = photothumburl.replace("_s.", "_b.")
            if (!replaceUrl.contains("_s.")) {
                LogUtil2.b("----", "--------replaceUrl----bbbbb---$replaceUrl")
                bigPhotoList.add(replaceUrl)
            }
        }

        (context as Activity).overridePendingTransition(0, 0)

        val replace = dynamic.photo[position].photothumburl.replace("_s.", "_b.")
        // 取宿主 Activity 的类名
        val str = context.toString()
        // Cuts the simple class name out of the default toString. For example,
        // com.example.SubPageActivity@1f2e gives SubPageActivity, since start is one past the last
        // dot and end is the @ sign.
        val start = context.toString().lastIndexOf(".") + 1
        val end = context.toString().indexOf("@")
        val substring = str.substring(start, end)
        // For these two hosts, the viewer uses the RelativeLayout that the activity exposes as its
        // root view.
        if (substring == "SubPageActivity") {
            val view = (context as SubPageActivity).rootView
            rootLayout = view as RelativeLayout
        } else if (substring == "MainTabActivity") {
            val view = (context as MainTabActivity).rootView
            rootLayout = view as RelativeLayout
        } else {
            // Any other host is cast to PersonalInforActivity. A new RelativeLayout is added to
            // the FrameLayout that is the content view's first child, and pageMode 1 marks this
            // case for the closing code that reads getPageMode.
            val dv = (context as PersonalInforActivity).findViewById<View>(android.R.id.content)
            val parent = (dv as ViewGroup).getChildAt(0)
            contentContainer = parent as FrameLayout
            rootLayout = RelativeLayout(context)
            contentContainer?.addView(rootLayout)
            // addView gave the new layout default FrameLayout params, so layoutParams is not null
            // here.
            val layoutParams = rootLayout!!.layoutParams
            // On notched screens, only the height is set, to the long side plus the status bar
            // height. Otherwise only the width is set, to the short side.
            if (NotchUtils.hasNotch(context)) {
                layoutParams.height =
                    AppGlobals.getLongSide(context) + CommonUtil.getStatusBarHeight(
                        context
                    )
            } else {
                layoutParams.width = AppGlobals.getShortSide(context)
            }
            rootLayout?.layoutParams = layoutParams
            pageMode = 1
        }
        // The viewer is stored in audioPlayer so that releaseAudio and the companion accessors can
        // reach it.
        audioPlayer = BackPressRelease(
            this,
            list,
            position,
            bigPhotoList,
            list,
            rootLayout,
            context,
            position,
            1,
            bigPhotoList,
            null
        )
    }

    /**
     * With no payloads, this falls back to the full bind. With any payload, only a video row's
     * volume icon is refreshed from ZalvoTiaApplication.flagNa: true shows the volume icon, false
     * the muted one. Other holders are left untouched.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            return onBindViewHolder(holder, position)
        }

        // 局部刷新
        runCatching {
            if (holder is VideoDynamicViewHolder) {
                if (ZalvoTiaApplication.flagNa) {
                    holder.rootView.findViewById<ImageView>(R.id.item_dynamic_volume_iv)
                        .setImageResource(R.drawable.icon_video_volume)
                } else {
                    holder.rootView.findViewById<ImageView>(R.id.item_dynamic_volume_iv)
                        .setImageResource(R.drawable.icon_video_no_volume)
                }
            }
        }
        return
    }

    /**
     * Appends to the same list and redraws every row instead of notifying only the inserted range.
     */
    fun appendDynamics(datas: List<Dynamic>) {
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

}
