/*
 * Binds a three-column grid of dress-up goods, filling each row's name, price, label, lock icon
 * and cover. The layout and loading of the cover depend on tabId. Some tabs hand the result to the
 * Glide targets in this package, which write into the same ViewHolder. Because holders are
 * recycled, each bind resets every view it touches, and async loads guard against late results for
 * another item: by clearing the target kept in the view tag, or by comparing a URL tag.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.SvgaAnimationManager
import com.ixvavel.sixninexiu.common.util.SvgaImageCallback
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.visibleOrGoneSafe
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.net.URL

/**
 * tabId is fixed for the adapter's life and selects one branch of the cover binding for every row.
 */
class DressUpAdapter(val context: Context, val tabId: Int, val dressUpList: List<DressUpGoods>) : RecyclerView.Adapter<DressUpAdapter.ViewHolder>() {
    //SVGA解析器
    val svgaParser = SVGAParser.shareParser()

    var onItemClickListener : ((DressUpGoods, Int) -> Unit)? = null
    /**
     * Card width in pixels, applied on every bind; onCreateViewHolder computes it before any bind,
     * and refreshItemWidth recomputes it.
     */
    var itemWidth = -10

    override fun getItemCount(): Int = dressUpList.size

    /**
     * Recomputes the three-column width and rebinds every row so existing cards pick up the new
     * width.
     */
    fun refreshItemWidth() {
        context?.let {
            itemWidth = DialogUtils.getThreeColumnWidth(it)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dress_up, parent, false)
        itemWidth = DialogUtils.getThreeColumnWidth(context)
        return ViewHolder(view)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The width is set on each bind because a recycled card may come from before a width
        // change.
        holder.rootView.findViewById<CardView>(R.id.cl_dressup_container).layoutParams.width = itemWidth
        holder.rootView.findViewById<TextView>(R.id.tv_bubble_content).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
        val dressUpGoods = dressUpList[position]

        holder.rootView.findViewById<TextView>(R.id.tv_dressup_name).apply {
            text = dressUpGoods.name
        }
        // The price shows only for state 4 or 5 with a non-empty price, e.g. price "30" shows as
        // "30九币"; every other case hides it.
        if ((dressUpGoods.state == 4 || dressUpGoods.state == 5) && !TextUtils.isEmpty(dressUpGoods.price)) {
            holder.rootView.findViewById<TextView>(R.id.tv_dressup_price).apply {
                text = dressUpGoods.price + "九币"
            }
            holder.rootView.findViewById<TextView>(R.id.tv_dressup_price).visibleOrGoneSafe = true
        } else {
            holder.rootView.findViewById<TextView>(R.id.tv_dressup_price).visibleOrGoneSafe = false
        }

        // The text is reset from labelstr on every bind so a recycled tag does not keep "上新". A
        // new item overrides any label with "上新" and a pink gradient. The known labels keep their
        // text and get their own colors, while an empty or unknown label is hidden. For example,
        // labelstr "热门" with is_new_status 1 shows "上新".
        holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).text = dressUpGoods.labelstr
        if (dressUpGoods.is_new_status >= 1) {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).apply {
                text = "上新"
                delegate.setBackgroundColors(ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_ff97ae),
                    ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_ff567b))
            }
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).visibleOrGoneSafe = true
        } else if (TextUtils.isEmpty(dressUpGoods.labelstr)) {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).visibleOrGoneSafe = false
        } else if (TextUtils.equals(dressUpGoods.labelstr, "推荐")) {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).apply {
                delegate.setBackgroundColors(ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_b08aff),
                    ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_9a62e9))
            }
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).visibleOrGoneSafe = true
        } else if (TextUtils.equals(dressUpGoods.labelstr, "特价")) {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).apply {
                delegate.setBackgroundColors(ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_b4de2b),
                    ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_8ac11f))
            }
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).visibleOrGoneSafe = true
        } else if (TextUtils.equals(dressUpGoods.labelstr, "热门")) {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).apply {
                delegate.setBackgroundColors(ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_ff8071),
                    ContextCompat.getColor(this@DressUpAdapter.context, R.color.color_f54f43))
            }
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).visibleOrGoneSafe = true
        } else {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_dressup_state).visibleOrGoneSafe = false
        }

        // Loads a smaller variant by inserting "_s" before the last "." of the file name, e.g.
        // "bg.png" becomes "bg_s.png".
        val coverView = holder.rootView.findViewById<ConstraintLayout>(R.id.cl_dressup_cover)
        (coverView.tag as? CoverDrawableTarget)?.let { Glide.with(context).clear(it) }
        // Items without a background get a flat gray fill; the previous target was already cleared
        // above.
        if (dressUpGoods.background != null && !TextUtils.isEmpty(dressUpGoods.background)) {
            val index = dressUpGoods.background.lastIndexOf(".").takeIf { it > dressUpGoods.background.lastIndexOf("/") } ?: -1
            val backGroundUrl = if (index < 0) dressUpGoods.background else dressUpGoods.background.replaceRange(index, index + 1, "_s.")
            Logger.logMessage("dressup  背景url$backGroundUrl")
            // The returned target is kept in the tag so the next bind of this holder can cancel
            // it.
            coverView.tag = Glide.with(context).load(backGroundUrl).into(CoverDrawableTarget(holder))
        } else {
            holder.rootView.findViewById<ConstraintLayout>(R.id.cl_dressup_cover).setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9eaeb))
        }

        // Each tab needs a different cover size and source; branches that set sizes change
        // layoutParams in place.
        when (tabId) {
            // Avatar frame tab: a 52dp square cover shows the current user's avatar, with the
            // frame animation from frame_id played over it. Without a logged-in user the avatar is
            // not loaded.
            1 -> {
                //头像框
                holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpToPx(context, 52)
                holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.height = dpToPx(context, 52)
                SvgaAnimationManager.getInstance().startAnimation(holder.rootView.findViewById(R.id.svga_dressup_frame), dressUpGoods.frame_id)
                AppGlobals.currentUser?.let {
                    ImageLoader.loadUrlWithPlaceholderAndError(context,
                        it.avatarUrl120, holder.rootView.findViewById<ImageView>(com.ixvavel.sixninexiu.R.id.iv_dressup_cover), R.drawable.badge_placeholder )
                }
            }
            // This tab loads a bitmap so CoverBitmapTarget can choose the cover width from its
            // shape; imgurl is preferred, with url as the fallback.
            3 -> {
                Glide.with(context).asBitmap().apply {
                    if (TextUtils.isEmpty(dressUpGoods.imgurl)){
                        load(dressUpGoods.url)
                    }else{
                        load(dressUpGoods.imgurl)
                    }
                    placeholder(R.drawable.badge_placeholder)
                    error(R.drawable.badge_placeholder)
                }.into(CoverBitmapTarget(this, holder))
            }
            // Chat bubble tab: the nickname is hidden and the bubble layout is shown before
            // bubbles are bound.
            4 -> {
                //聊天
                holder.rootView.findViewById<TextView>(com.ixvavel.sixninexiu.R.id.tv_nickname).visibleOrGoneSafe = false
                holder.rootView.findViewById<View>(R.id.layout_bubble).visibleOrGoneSafe = true
                bindChatBubbles(dressUpGoods, holder)
            }
            // Nameplate tab: a 95dp-wide cover with a 12dp top margin, a 54dp frame, and the
            // user's avatar in the circle view.
            5 -> {
                //个性名牌
                holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpToPx(context, 95)
                holder.rootView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width = dpToPx(context, 54)
                holder.rootView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height = dpToPx(context, 54)
                (holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpToPx(context, 12)
                AppGlobals.currentUser?.let {
                    ImageLoader.loadHeadImage(context, it.avatarUrl120, holder.rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_dressup_infocard_circle))
                }
                ImageLoader.loadUrlFullCache(context, dressUpGoods.nameplate_frame, holder.rootView.findViewById(com.ixvavel.sixninexiu.R.id.svga_dressup_frame))
                ImageLoader.loadUrlFullCache(context, dressUpGoods.nameplate_img, holder.rootView.findViewById<ImageView>(com.ixvavel.sixninexiu.R.id.iv_dressup_cover))
            }
            // Animated frame tab: the SVGA view is 60dp. Its tag is set to this item's imgurl
            // before the parse starts.
            6 -> {//动态头像框
                holder.rootView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width = dpToPx(context, 60)
                holder.rootView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height = dpToPx(context, 60)
                holder.rootView.findViewById<SVGAImageView>(R.id.svga_dressup_frame)?.run {
                    this.visibility = View.VISIBLE
                    this.clearsAfterDetached = true
                    this.tag = dressUpGoods.imgurl
                }
                // The parse result is applied only if the view still carries the same imgurl tag,
                // so a row rebound to another item ignores the late result. The SoftReference
                // keeps the pending parse from holding the view strongly.
                if(!dressUpGoods.imgurl.isNullOrEmpty()){
                    val frameRef = SoftReference(holder.rootView.findViewById<SVGAImageView>(com.ixvavel.sixninexiu.R.id.svga_dressup_frame))
                    val imageCallback = SvgaImageCallback(frameRef)
                    svgaParser.decodeFromURL(URL(dressUpGoods.imgurl), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (frameRef.get()?.tag == dressUpGoods.imgurl) imageCallback.onComplete(videoItem)
                        }

                        override fun onError() {
                            if (frameRef.get()?.tag == dressUpGoods.imgurl) imageCallback.onError()
                        }
                    }, null)
                }
                AppGlobals.currentUser?.let {
                    ImageLoader.loadUrlWithPlaceholderAndError(context,
                        it.avatarUrl120, holder.rootView.findViewById<ImageView>(com.ixvavel.sixninexiu.R.id.iv_dressup_infocard_circle), R.drawable.badge_placeholder )
                }
            }
            else -> {
                //其他
                holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpToPx(context, 74)
                // Other tabs: a 74dp-wide cover from imgurl, or from url when imgurl is empty.
                ImageLoader.loadUrlWithResPlaceholder(context,
                    if (TextUtils.isEmpty(dressUpGoods.imgurl)){
                        dressUpGoods.url
                    }else{
                        dressUpGoods.imgurl
                    },  holder.rootView.findViewById<ImageView>(com.ixvavel.sixninexiu.R.id.iv_dressup_cover), R.drawable.badge_placeholder )
            }
        }
        //最后一行底部见间距12
        val lastLineFirstIndex = if (itemCount % 3 == 0) itemCount - 3 else itemCount - itemCount % 3
        // Every item in the last row gets a 12dp bottom margin, and the others get 0 so recycled
        // holders reset. With 7 items, 7 % 3 = 1, so the last row starts at 6 and only position 6
        // gets the margin. With 9 items it starts at 6, covering positions 6 to 8.
        if (position >= lastLineFirstIndex) {
            (holder.rootView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dpToPx(context, 12)
        } else {
            (holder.rootView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
        }

        // The lock icon shows only for state 0 or 2.
        holder.rootView.findViewById<ImageView>(R.id.iv_dressup_locked).visibleOrGoneSafe = dressUpGoods.state == 2 || dressUpGoods.state == 0

        // A fresh listener on each bind captures this row's goods and position, replacing the one
        // from the holder's previous item.
        holder.rootView.setOnClickListener(DressUpGoodsClickListener(this, dressUpGoods, position))
    }

    /**
     * Does nothing unless chat_path has at least 5 entries. Each non-empty entry loads into the
     * bubble container child at the same index, and an entry is skipped when that child is not an
     * ImageView. An index past the last child gives null, which also fails the check.
     */
    private fun bindChatBubbles(dressUpGoods: DressUpGoods, holder: ViewHolder) {
        val nodeList = dressUpGoods.chat_path?.run { if (this.size < 5) null else this } ?: return
        nodeList.forEachIndexed {index: Int, s: String? ->
            if (TextUtils.isEmpty(s) || holder.rootView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) !is ImageView) {
                return@forEachIndexed
            }
            // The first bubble is downloaded as a file so BubbleFileTarget can detect a nine-patch
            // chunk, which a plain image load into the view would not keep.
            if (index == 0) {
                Glide.with(context).asFile().apply {
                    load(s)
                    placeholder(R.drawable.badge_placeholder)
                    error(R.drawable.badge_placeholder)
                }.into(BubbleFileTarget(index, this, holder))
            } else {
                Glide.with(context).load(s).apply {
                    // Int.MIN_VALUE equals Glide's SIZE_ORIGINAL, so these bubbles load at full
                    // size instead of the ImageView's size.
                    override(Int.MIN_VALUE, Int.MIN_VALUE)
                    placeholder(R.drawable.badge_placeholder)
                    error(R.drawable.badge_placeholder)
                }.into(holder.rootView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView)
            }
        }
    }

    /**
     * Holds only the root view; each bind looks up the child views by id.
     */
    class ViewHolder(val rootView: View): RecyclerView.ViewHolder(rootView)
}
