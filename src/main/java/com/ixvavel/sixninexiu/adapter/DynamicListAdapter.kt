/*
 * Feeds a RecyclerView whose position 0 is a header with a horizontal anchor list and whose later
 * positions show dynamicData, shifted by one. Each row's type comes from Dynamic.type.
 * onCreateViewHolder picks a holder class per type, and onBindViewHolder binds it and attaches
 * listener objects built with this adapter. The header's inner AttentionAnchorItemAdapter is
 * rebuilt on every header bind, with its clicks routed to followAnchor and its scrolling to a
 * LoadMoreScrollListener. loadPhotos picks or builds an overlay layout in the host activity and
 * opens an image preview over it, and the companion accessors expose that overlay state.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.ixvavel.sixninexiu.adapter.viewholder.VideoDynamicViewHolder
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImagePreviewDialog
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.NotchUtils
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.common.util.UiUtils
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAParser

/**
 * titleData is read at indexes 0 and 1 for the header captions, so it needs at least two entries;
 * anchorData fills the header's horizontal list; dynamicData supplies every row after the header.
 */
class DynamicListAdapter(val activity: Activity?, var titleData: List<Boolean>, var anchorData: List<AnchorInfo>, var dynamicData: MutableList<Dynamic>, val mSmileyParser: SmileyManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebuilt on every header bind; a PAYLOAD_REFRESH bind reuses whichever instance was built
     * last.
     */
    private var attentionAdapter: AttentionAnchorItemAdapter? = null
    private var dynamicListener: DynamicFeedAdapter.OnDynamicActionListener? = null
    var onLoadMore: (() -> Unit)? = null
    /**
     * Called by playAudioAt whenever a row reports that playback started, before the index is
     * checked.
     */
    var onAudioPlay: (() -> Unit)? = null

    private var svgaParser: SVGAParser? = SVGAParser(activity)
    /**
     * Stays null until handleEntry stores the decoded entry, so a header bound earlier hands null
     * to its anchor adapter.
     */
    private var svgaPlayer: SVGAVideoEntity? = null

    /**
     * The last dynamic acted on, set by handleDynamicAction and by the audio rows' status listener
     * and read through getData.
     */
    private var currentDynamic: Dynamic? = null

    private var rootLayout: RelativeLayout? = null
    private var contentFrame: FrameLayout? = null
    private var imagePreviewDialog: ImagePreviewDialog? = null
    /**
     * Stays 0 by default; loadPhotos sets it to 1 when it builds its own overlay inside the
     * activity's content frame.
     */
    private var pageMode: Int = 0
    /**
     * Kept so bindLoadMore can detach the previous listener before it attaches a new one.
     */
    private var loadMoreListener: RecyclerView.OnScrollListener? = null

    init {
        // The decoded result is delivered to SvgaEntryCallback, which is given this adapter.
        svgaParser?.decodeFromAssets("anchor_focus_head.svga", SvgaEntryCallback(this))
    }

    companion object {
        /**
         * Row types come straight from Dynamic.type; any value other than audio, video or system
         * gets a DynamicImageHolder.
         */
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE = 1
        const val TYPE_SYSTEM = 4
        const val TYPE_AUDIO = 5
        const val TYPE_VIDEO = 10
        /**
         * Set apart from the data types so that position 0 never collides with a dynamic's own
         * type.
         */
        const val TYPE_ANCHOR_HEADER = 101
        /**
         * When this is the first payload of an item change, the payload bind refreshes only the
         * anchor list.
         */
        const val PAYLOAD_REFRESH = 100

        // Accessors for the photo viewer subclass (OverlayCloser etc.), a Java class that closes
        // the preview overlay this adapter opened.
        // The header's focus animation, once decoded (see SvgaEntryCallback); rows bound later pass it on.
        fun handleEntry(adapter: DynamicListAdapter, entry: SVGAVideoEntity) {
            adapter.svgaPlayer = entry
        }

        @JvmStatic fun getLayoutMode(adapter: DynamicListAdapter) = adapter.pageMode
        @JvmStatic fun getOverlayLayout(adapter: DynamicListAdapter) = adapter.contentFrame
        @JvmStatic fun getOverlayView(adapter: DynamicListAdapter) = adapter.rootLayout
        @JvmStatic fun setOverlayLayout(adapter: DynamicListAdapter, layout: RelativeLayout?) {
            adapter.rootLayout = layout
        }
        @JvmStatic fun setPreviewDialog(adapter: DynamicListAdapter, dialog: ImagePreviewDialog?) {
            adapter.imagePreviewDialog = dialog
        }
    }

    fun getData(): Dynamic? {
        return currentDynamic
    }

    // The holders' listeners report the dynamic acted on; it becomes the current item (getData).
    fun handleDynamicAction(dynamic: Dynamic) {
        currentDynamic = dynamic
    }

    /**
     * Handed to each DynamicViewHolder's bind, so setting it later affects only rows bound
     * afterwards.
     */
    fun setOnDynamicActionListener(listener: DynamicFeedAdapter.OnDynamicActionListener?) {
        dynamicListener = listener
    }

    // The viewer's show() runs its exit animation, closing the photo preview (action_hide_photo_view).
    fun hidePhotoView() {
        // Does nothing until a preview has been opened, because imagePreviewDialog is null before
        // then.
        imagePreviewDialog?.show()
    }

    override fun getItemCount(): Int {
        // Adds one slot for the header: with 3 dynamics the count is 4, and position 3 shows
        // dynamicData[2].
        return dynamicData.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        val viewType: Int
        if (position == 0) {
            viewType = TYPE_ANCHOR_HEADER
        } else {
            val dynamicInfo = dynamicData[position - 1]
            viewType =  dynamicInfo.type
        }
        // Logs on every call, and onBindViewHolder calls this several times per row.
        LogUtil2.d("DynamicItemType : ", "position : $position , type : $viewType")
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. With a refresh payload and an existing anchor
        // adapter, the inner list is redrawn and the row is not rebound; otherwise the call falls
        // through to the full bind.
        if (payloads.isNotEmpty() && payloads[0] == PAYLOAD_REFRESH) {
            attentionAdapter?.let {
                it.notifyDataSetChanged()
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != TYPE_ANCHOR_HEADER) {
            // 位置 0 为关注主播栏，动态数据从位置 1 开始
            val index = position - 1
            // A position past the data leaves its holder unbound.
            if (index < dynamicData.size) {
                val dynamic = dynamicData[index]
                (holder as? DynamicViewHolder)?.bind(holder.itemView.context, null, dynamic, position, dynamicListener)
                // Text and image items share DynamicImageHolder (see onCreateViewHolder), so
                // both take the image listener below.
                if (getItemViewType(position) != TYPE_IMAGE && getItemViewType(position) != TYPE_TEXT) {
                    // Each branch installs a listener built with this adapter; audio rows also get
                    // a status listener that records the current dynamic and turns the adapter
                    // position back into a data index for playAudioAt.
                    if (getItemViewType(position) == TYPE_VIDEO) {
                        (holder as VideoDynamicViewHolder).itemListener = DynamicItemListener(this)
                    } else if (getItemViewType(position) == TYPE_SYSTEM) {
                        (holder as DynamicSystemViewHolder).itemListener = DynamicInfoForwarder(this)
                    } else if (getItemViewType(position) == TYPE_AUDIO) {
                        (holder as? DynamicAudioViewHolder)?.itemListener = DynamicInfoListener(this)
                        (holder as? DynamicAudioViewHolder)?.statusListener = { dynamicInfo, isPlayAudio, itemPosition ->
                            currentDynamic = dynamicInfo
                            playAudioAt(isPlayAudio, itemPosition - 1)
                        }
                    }
                } else {
                    (holder as DynamicImageHolder).itemListener = DynamicImageClickListener(this, dynamic)
                }
            }
        } else {
            (holder as? AttentionAnchorHolder)?.let { anchorHolder ->
                anchorHolder.attentionTitle.text = if (titleData[0]) "关注的主播" else "王牌主播推荐"
                // titleData[1] picks the caption above the dynamic list, just as titleData[0] does
                // for the anchor list.
                anchorHolder.dynamicTitle.text = if (titleData[1]) "关注的动态" else "推荐动态"
                // Orientation 0 is horizontal in LinearLayoutManager, so the anchors scroll
                // sideways.
                val manager = WrapContentLinearLayoutManager(anchorHolder.itemView.context, 0, false)
                anchorHolder.anchorRecycler.layoutManager = manager
                // Takes svgaPlayer as it stands now, so a header bound before decoding finished
                // keeps a null animation until it is bound again.
                attentionAdapter = AttentionAnchorItemAdapter(anchorHolder.itemView.context, svgaPlayer, titleData, anchorData)
                // Clicks in the anchor list report an anchorData index to followAnchor.
                attentionAdapter?.itemClickCallback = this::followAnchor
                anchorHolder.anchorRecycler.adapter = attentionAdapter
                // The scroll listener goes on the inner anchor list, not on the outer feed.
                bindLoadMore(anchorHolder.anchorRecycler, manager)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header uses its own layout; every dynamic type inflates the same content layout and
        // differs only in the holder class.
        if (viewType == TYPE_ANCHOR_HEADER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_attention_anchor, parent, false)
            return AttentionAnchorHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_dynamic_content, parent, false)
            return when (viewType) {
                TYPE_AUDIO -> DynamicAudioViewHolder(itemView, 2, false)
                TYPE_VIDEO -> VideoDynamicViewHolder(itemView, 2, false)
                TYPE_SYSTEM -> DynamicSystemViewHolder(itemView, 2, false)
                else -> DynamicImageHolder(itemView, 2, false)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is DynamicViewHolder) {
            // Runs each time a dynamic row is attached to the window as it scrolls into view.
            holder.stopSvgaAnimation(holder.itemView)
        }
    }

    /**
     * 关注主播
     */
    private fun followAnchor(position: Int) {
        val userBase: UserBase? = AppGlobals.currentUser
        // Without a current user no follow request is sent; UiUtils.buildNumberImageText is called
        // with the activity and 0 instead.
        if (userBase == null) {
            UiUtils.buildNumberImageText(this.activity, 0)
        } else if (anchorData.isNotEmpty() && position >= 0 && position < anchorData.size) {
            val anchorInfo = this.anchorData[position]
            // The callback is given this adapter, the anchor and its position to handle the reply.
            ZalvoTiaRequestApi.getInstance().followUser(anchorInfo.uid, 1, FollowAnchorCallback(this, anchorInfo, position))
        }
    }

    private fun bindLoadMore(recyclerView: RecyclerView, linearLayoutManager: LinearLayoutManager) {
        // Removing the previous listener first stops repeated header binds from stacking scroll
        // listeners on the same list.
        loadMoreListener?.let { recyclerView.removeOnScrollListener(it) }
        val listener = LoadMoreScrollListener(this, linearLayoutManager)
        loadMoreListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * 实现图片查看功能
     */
    fun loadPhotos(position: Int, dynamicInfo: Dynamic, imageView: ArrayList<ImageView>) {
        // Each thumbnail URL has "_s." swapped for "_b." before it goes to the preview, so
        // "a_s.jpg" becomes "a_b.jpg".
        val list = ArrayList<String?>()
        val photos = dynamicInfo.photo
        for (photo in photos) {
            val photothumburl = photo.photothumburl
            LogUtil2.i("----", "--------photothumburl----ssssss---" + photothumburl)
            val replaceUrl = photothumburl.replace("_s.", "_b.")
            if (!replaceUrl.contains("_s.")) {
                LogUtil2.i("----", "--------replaceUrl----bbbbb---$replaceUrl")
                list.add(replaceUrl)
            }
        }
        // Passing 0 for both animations turns off the activity transition animation.
        activity?.overridePendingTransition(0, 0)
        photos[position].photothumburl.replace("_s.", "_b.")
        var activityFlag: String? = null
        activity?.apply {
            // Takes the simple class name from the default toString, so
            // "com.app.MainTabActivity@1a2b" yields "MainTabActivity".
            activityFlag = this.toString().substring(this.toString().lastIndexOf(".") + 1, this.toString().indexOf("@"))
        }

        // The two tab hosts supply their own root view as the overlay; any other activity is
        // treated as PersonalInforActivity and gets a new RelativeLayout added to its content
        // frame.
        when (activityFlag) {
            "MainTabActivity" -> rootLayout = (activity as MainTabActivity).getRootView() as RelativeLayout
            "SubPageActivity" -> rootLayout = (activity as SubPageActivity).getRootView() as RelativeLayout
            else -> {
                val contentViews = ((activity as PersonalInforActivity).findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as FrameLayout
                contentFrame = contentViews
                rootLayout = RelativeLayout(activity)
                contentFrame?.addView(rootLayout)
                // addView to the FrameLayout gave the new layout default params, so layoutParams
                // is non-null here.
                val layoutParams = rootLayout!!.layoutParams

                // With a notch only the height changes, to the long screen side plus the status
                // bar; otherwise only the width changes, to the short side.
                if (NotchUtils.hasNotch(activity)) {
                    layoutParams.height = AppGlobals.getLongSide(activity) + CommonUtil.getStatusBarHeight(activity)
                } else {
                    layoutParams.width = AppGlobals.getShortSide(activity)
                }
                rootLayout?.setLayoutParams(layoutParams)
                pageMode = 1
            }
        }
        // Stored so that hidePhotoView can reach the preview and setPreviewDialog can replace it.
        imagePreviewDialog = AudioPlayListener(this, imageView, position, list, imageView, rootLayout, this.activity, position, 1, list, null)
    }

    /**
     * position is a data index, one less than the adapter position.
     */
    private fun playAudioAt(isPlaying: Boolean, position: Int) {
        if (isPlaying) {
            onAudioPlay?.invoke()
        }

        // The bounds check comes after onAudioPlay, so the host callback fires even for an index
        // outside dynamicData.
        if (dynamicData.isEmpty() || position < 0 || position >= dynamicData.size) return

        dynamicData[position].isPlayAudio = isPlaying

        if (isPlaying) {
            // Only the start of playback is recorded, keyed by the dynamic's id; stopping just
            // clears the flag.
            DynamicHelper.recordView(dynamicData[position].dynamicid)
        }
    }
}
