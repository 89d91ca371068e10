/*
 * Shows a feed of Dynamic items in a RecyclerView, where each item's type field picks one of four
 * holder classes, all inflated from the same layout. Binding goes through DynamicViewHolder.bind
 * and then attaches a type-specific listener object that is given this adapter, so holder events
 * come back into it. Audio holders report play state through a lambda that updates the item's
 * isPlayAudio flag, records a view and can fire onPlayFinished. loadPhotos builds the full-size
 * photo URL list, adds a RelativeLayout overlay to the content frame when hosted in
 * TranslucentSubPageActivity, and stores the OverlayCloser it creates in playerHelper. The
 * companion accessors let that viewer read and replace this overlay state.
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
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicAudioViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicSystemViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.VideoDynamicViewHolder
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.NotchUtils
import com.ixvavel.sixninexiu.common.util.PhotoViewerBase
import com.ixvavel.sixninexiu.view.dpToPx

/**
 * dynamicList is kept by reference, and replaceDynamics and appendDynamics change it in place, so
 * the caller's list changes too.
 */
class DynamicAdapter(val context: Context?, var dynamicList: ArrayList<Dynamic>,
                     val isEnterAnchorPagehome: Boolean,
                     val currentTopic: Topic?,
                     val isShowAtten: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until a holder's listener calls handleDynamicAction; getData returns it.
     */
    var currentDynamic: Dynamic? = null
    /**
     * Set by loadPhotos or setPlayerHelper; releasePlayer does nothing while it is null.
     */
    private var playerHelper: PhotoViewerBase? = null
    /**
     * rootLayout and contentFrame are set only when loadPhotos runs inside
     * TranslucentSubPageActivity, and stay null in any other host.
     */
    private var rootLayout: RelativeLayout? = null
    private var contentFrame: FrameLayout? = null
    /**
     * Starts at 0 and becomes 1 once loadPhotos has added the overlay.
     */
    private var pageMode: Int = 0
    private var itemListener: DynamicFeedAdapter.OnDynamicActionListener? = null

    /**
     * Called when an audio holder reports that playback started, before that item's flag is set.
     */
    var onPlayFinished: (() -> Unit)? = null

    fun getData():Dynamic? {
        return currentDynamic
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }

    /**
     * Any value other than 4, 5 or 10, including TYPE_IMAGE, gets the image holder in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val parser = dynamicList[position]
        return parser.type
    }
    
    fun refreshList(){
        if (this@DynamicAdapter.context!= null){
            notifyDataSetChanged()
        }
    }

    /**
     * Returns before binding when context is null, so a recycled holder keeps the content of its
     * previous item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dynamic = dynamicList[position]
        if(context == null) return

        // Only the last row gets a 150dp bottom margin. Every other row is reset to 0 because
        // holders are recycled, and a holder that was once last would otherwise keep the gap. The
        // cast requires the row's layout params to be MarginLayoutParams.
        if (position == itemCount - 1) {
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, dpToPx(this@DynamicAdapter.context, 150))
        } else {
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
        }

        (holder as DynamicViewHolder).bind( this@DynamicAdapter.context,currentTopic, dynamic, position, itemListener)

        // Each branch casts to the class that onCreateViewHolder made for the same type, so the
        // two mappings must stay in step or the cast throws. In the audio lambda, position is the
        // one the holder reports, not this method's parameter.
        if (getItemViewType(position) == TYPE_VIDEO) {
            (holder as VideoDynamicViewHolder).itemListener = DynamicForwardListener(this)
        }else if (getItemViewType(position) == TYPE_SYSTEM) {
            (holder as DynamicSystemViewHolder).itemListener = DynamicForwardListenerAlt(this)
        }else if (getItemViewType(position) == TYPE_AUDIO) {
            (holder as DynamicAudioViewHolder).itemListener = DynamicAdapterItemListener(this)
            (holder as? DynamicAudioViewHolder)?.statusListener = { _, isPlayAudio, position ->
                playAudioAt(isPlayAudio, position)
            }
        }else {
            (holder as DynamicImageHolder).itemListener = DynamicAdapterImageClickListener(this, dynamic)
        }
    }

    /**
     * Every type inflates item_dynamic_content, so only the holder class differs between types.
     * Each holder gets the same 4 and false arguments.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(this@DynamicAdapter.context)
        val v = mInflater.inflate(R.layout.item_dynamic_content, parent, false)

        
        when (viewType) {
            TYPE_SYSTEM -> return DynamicSystemViewHolder(v, 4, false)
            TYPE_AUDIO -> return DynamicAudioViewHolder(v, 4, false)
            TYPE_VIDEO -> return VideoDynamicViewHolder(v, 4, false)
            else -> return DynamicImageHolder(v, 4, false)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is DynamicViewHolder) {
            holder.stopSvgaAnimation(holder.itemView)
        }
    }

    companion object {

        const val TYPE_SYSTEM = 4
        const val TYPE_AUDIO = 5
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 10

        // Accessors for the photo viewer subclass (OverlayCloser etc.), a Java class that closes
        // the preview overlay this adapter opened.
        @JvmStatic fun getPageMode(adapter: DynamicAdapter) = adapter.pageMode
        @JvmStatic fun getContentFrame(adapter: DynamicAdapter) = adapter.contentFrame
        @JvmStatic fun getRootLayout(adapter: DynamicAdapter) = adapter.rootLayout
        @JvmStatic fun setRootLayout(adapter: DynamicAdapter, layout: RelativeLayout?) {
            adapter.rootLayout = layout
        }
        @JvmStatic fun setPlayerHelper(adapter: DynamicAdapter, viewer: PhotoViewerBase?) {
            adapter.playerHelper = viewer
        }
    }

    /**
     *
     * 刷新数据
     *
     * @param datas 新的数据
     */
    fun replaceDynamics(datas: List<Dynamic>) {
        this.dynamicList.clear()
        this.dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     *
     * 加载更多
     *
     * @param datas 追加的数据
     */
    fun appendDynamics(datas: List<Dynamic>) {
        // A full notifyDataSetChanged rebinds every row, which also moves the 150dp bottom margin
        // from the old last row to the new one.
        this.dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    // The holders' listeners report the dynamic acted on; it becomes the current item (getData).
    fun handleDynamicAction(dynamic: Dynamic) {
        currentDynamic = dynamic
    }

    fun setItemListener(listener: DynamicFeedAdapter.OnDynamicActionListener?) {
        this.itemListener = listener
    }

    /**
     * Calls show on the current viewer and leaves playerHelper set.
     */
    fun releasePlayer() {
        if (playerHelper != null) {
            playerHelper?.show()
        }
    }

    /**
     * For example, a report of (true, 3) invokes onPlayFinished, sets item 3's isPlayAudio to true
     * and records a view for its dynamicid. A report of (false, 3) only clears the flag. If the
     * position is out of range, the list is left unchanged, but onPlayFinished has still run.
     */
    private fun playAudioAt(isPlayAudio: Boolean, position: Int) {
        if (isPlayAudio) {
            onPlayFinished?.invoke()
        }
        if(dynamicList.isNotEmpty() && position in dynamicList.indices){
            val dynamic = dynamicList[position]
            dynamic.isPlayAudio = isPlayAudio
            if(isPlayAudio){
                DynamicHelper.recordView(dynamicList[position].dynamicid)
            }
        }
    }

    /**
     * Each thumbnail URL has every "_s." replaced by "_b.", so "a_s.jpg" becomes "a_b.jpg". A URL
     * that still contains "_s." afterwards is left out.
     */
    fun loadPhotos(position: Int, dynamic: Dynamic, imageViews: ArrayList<ImageView>) {
        val photos = java.util.ArrayList<String>()
        var i = 0
        val n = dynamic.photo.size
        while (i < n) {
            val photoItem = dynamic.photo[i]
            val url = photoItem.photothumburl
            LogUtil2.logDebug("----", "--------photothumburl----ssssss---" + url)
            val replaceUrl = url.replace("_s.", "_b.")
            if (!replaceUrl.contains("_s.")) {
                LogUtil2.logDebug("----", "--------replaceUrl----bbbbb---" + replaceUrl)
                photos.add(replaceUrl)
            }
            i++
        }
        (context as Activity).overridePendingTransition(0, 0)
        val imageUrl = dynamic.photo[position].photothumburl.replace("_s.", "_b.")
        // Takes the text between the last '.' and the '@' of the default toString, so
        // "pkg.TranslucentSubPageActivity@1a2b" gives "TranslucentSubPageActivity". If there is no
        // '@', indexOf returns -1 and substring throws.
        val contextName = context.toString()
        val start = context.toString().lastIndexOf(".") + 1
        val end = context.toString().indexOf("@")
        val simpleName = contextName.substring(start, end)
        if (simpleName == "TranslucentSubPageActivity") {
            // Assumes the first child of android.R.id.content is a FrameLayout. After addView, the
            // overlay has default params from that frame, which is why the !! read that follows
            // finds them non-null.
            contentFrame =
                ((context as TranslucentSubPageActivity).findViewById<View>(android.R.id.content) as ViewGroup)
                    .getChildAt(0) as FrameLayout
            rootLayout = RelativeLayout(context)
            contentFrame?.addView(rootLayout)
            val layoutParams: ViewGroup.LayoutParams = rootLayout!!.layoutParams
            // On a notched screen only the height is changed, to the long side plus the status bar
            // height. Otherwise only the width is changed, to the short side.
            if (NotchUtils.hasNotch(context)) {
                layoutParams.height = AppGlobals.getLongSide(context) + CommonUtil.getStatusBarHeight(context)
            } else {
                layoutParams.width = AppGlobals.getShortSide(context)
            }
            rootLayout?.layoutParams = layoutParams
            pageMode = 1
        }

        // rootLayout is still null here when the host is not TranslucentSubPageActivity.
        playerHelper = OverlayCloser(this, imageViews, position, photos, imageViews, rootLayout, context, position, 1, photos, null)
    }
}
