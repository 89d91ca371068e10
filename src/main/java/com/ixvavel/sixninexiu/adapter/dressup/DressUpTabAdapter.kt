/*
 * Binds one tab of dress-up goods into cards sized three to a row, each with a cover, name, label
 * or in-use badge, and expiry text. tabId picks how the preview is built: tab 1 plays the frame
 * animation around the current user's avatar, and tab 4 fills bubble images from chat_path. Tab 5
 * layers nameplate_frame and nameplate_img with the avatar, tab 6 decodes imgurl as SVGA, and the
 * rest load imgurl or url into the cover. Each holder keeps its Glide cover target so a rebind
 * cancels the old load. Cards in the last row get a 12 dp bottom margin: with 7 items that row
 * starts at position 7 − 7 % 3 = 6, and with 9 items at 9 − 3 = 6.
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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SvgaAnimationManager
import com.ixvavel.sixninexiu.common.util.SvgaImageCallback
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.opensource.svgaplayer.SVGAParser
import kotlinx.android.synthetic.main.item_dress_up.view.*
import java.lang.ref.SoftReference
import java.net.URL
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.AppGlobals

class DressUpTabAdapter(val context: Context, val tabId: Int, val dressUpList:List<DressUpGoods>) : RecyclerView.Adapter<DressUpTabAdapter.DressUpViewHolder>() {

    /**
     * One shared parser decodes the SVGA previews of tab 6 for all rows.
     */
    val svgaParser = SVGAParser.shareParser()

    var itemClickListener: ((DressUpGoods, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return dressUpList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DressUpViewHolder {
        return DressUpViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dress_up, parent, false))
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DressUpViewHolder, position: Int) {
        // The card width is a third of the screen's short side after 44 dp are removed. With a
        // 1080 px short side and 44 dp equal to 132 px, that is (1080 − 132) / 3 = 316 px.
        holder.view.cl_dressup_container.layoutParams.width = (AppGlobals.getShortSide(context) - context.dpToPx(44)) / 3
        holder.view.tv_bubble_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        val data = dressUpList[position]

        holder.view.tv_dressup_name.text = data.name
        // This label is replaced by the in-use badge below when the item is active.
        holder.view.tv_dressup_state.setVisibleOrGoneSafe(!TextUtils.isEmpty(data.labelstr))
        holder.view.tv_dressup_state.text = data.labelstr
        //封面
        val cover = data.background
        // Clearing the holder's earlier target first stops a load still running for the row's
        // previous item from painting over this one.
        holder.coverTarget?.let { Glide.with(context).clear(it) }
        holder.coverTarget = null
        if (!TextUtils.isEmpty(cover)) {
            holder.coverTarget = Glide.with(context).load(cover).into(DressUpCoverTarget(holder))
        } else {
            // Without a cover URL, the cover falls back to a fixed background color.
            holder.view.cl_dressup_cover.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9eaeb))
        }
        //是否已经在使用
        if (data.isactive == 1) {
            holder.view.tv_dressup_state.delegate.run {
                setBackgroundColor(
                        ContextCompat.getColor(context, R.color.color_ff97ae),
                        ContextCompat.getColor(context, R.color.color_ff567b))
            }
            holder.view.tv_dressup_state.text = "穿戴中"
            holder.view.tv_dressup_state.setVisibleOrGoneSafe(true)
        } else {
            holder.view.tv_dressup_state.setVisibleOrGoneSafe(!TextUtils.isEmpty(data.labelstr))
        }
        //时间
        holder.view.tv_dressup_price.setVisibleOrGoneSafe(true)
        // When is_fast_expiration is 1, the deadline is prefixed and shown in the warning color.
        // Otherwise deadLine is shown alone in the normal color.
        if (data.is_fast_expiration() == 1){
            holder.view.tv_dressup_price.setTextColor(ContextCompat.getColor(context, R.color.color_fd638a))
            holder.view.tv_dressup_price.text = "即将到期  " + data.deadLine
        }else{
            holder.view.tv_dressup_price.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            holder.view.tv_dressup_price.text = data.deadLine
        }

        // Each branch sets the sizes and images its tab needs. Tab 3 and the default branch do the
        // same thing.
        when (tabId) {
            1 -> {
                //头像框
                holder.view.iv_dressup_cover.layoutParams.width = context.dpToPx(52)
                holder.view.iv_dressup_cover.layoutParams.height = context.dpToPx(52)
                // The animation plays from frame_id; onViewAttachedToWindow restarts it when the
                // row comes back on screen.
                SvgaAnimationManager.getInstance().startAnimation(holder.view.svga_dressup_frame, data.frame_id)
                // With no current user, the avatar inside the frame is not loaded.
                AppGlobals.currentUser?.let {
                    ImageLoader.loadHeadImage(context, it.avatarUrl120, holder.view.iv_dressup_cover)
                }
            }

            4 -> {
                //聊天气泡
                holder.view.tv_nickname.setVisibleOrGoneSafe(false)
                holder.view.layout_bubble.setVisibleOrGoneSafe(true)
                bindBubbleImages(data, holder)
            }

            3 -> {
                holder.view.iv_dressup_cover.layoutParams.width = context.dpToPx(74)
                ImageLoader.loadUrlWithResPlaceholder(context, if (TextUtils.isEmpty(data.imgurl)) data.url else data.imgurl, holder.view.iv_dressup_cover, R.drawable.icon_gift_default)
            }

            5 -> {
                holder.view.iv_dressup_cover.layoutParams.width = context.dpToPx(95)
                holder.view.svga_dressup_frame.layoutParams.width = context.dpToPx(54)
                holder.view.svga_dressup_frame.layoutParams.height = context.dpToPx(54)
                holder.view.iv_dressup_infocard_circle.layoutParams.width = context.dpToPx(35)
                holder.view.iv_dressup_infocard_circle.layoutParams.height = context.dpToPx(35)

                (holder.view.iv_dressup_cover.layoutParams as ViewGroup.MarginLayoutParams).topMargin = context.dpToPx(12)

                //判空之后再设置头像
                AppGlobals.currentUser?.let {
                    ImageLoader.loadHeadImage(context, it.avatarUrl120, holder.view.iv_dressup_infocard_circle)
                }
                ImageLoader.loadUrlFullCache(context, data.nameplate_frame, holder.view.svga_dressup_frame)
                ImageLoader.loadUrlFullCache(context, data.nameplate_img, holder.view.iv_dressup_cover)
            }

            6 -> {
                holder.view.svga_dressup_frame.layoutParams.width = context.dpToPx(60)
                holder.view.svga_dressup_frame.layoutParams.height = context.dpToPx(60)
                if (holder.view.svga_dressup_frame != null) {
                    holder.view.svga_dressup_frame.visibility = View.VISIBLE
                    holder.view.svga_dressup_frame.clearsAfterDetached = true
                }
                if (data.imgurl != null && data.imgurl?.isNotEmpty() == true) {
                    // Nothing is decoded when imgurl is null or empty. The SoftReference lets the
                    // view be collected under memory pressure while the decode runs.
                    svgaParser.decodeFromURL(URL(data.imgurl), SvgaImageCallback(SoftReference(holder.view.svga_dressup_frame)), null)
                }
                //加载头像
                AppGlobals.currentUser?.let {
                    ImageLoader.loadHeadImage(context, it.avatarUrl120, holder.view.iv_dressup_infocard_circle)
                }
            }

            else -> {
                holder.view.iv_dressup_cover.layoutParams.width = context.dpToPx(74)
                ImageLoader.loadUrlWithResPlaceholder(context, if (TextUtils.isEmpty(data.imgurl)) data.url else data.imgurl, holder.view.iv_dressup_cover, R.drawable.icon_gift_default)
            }
        }
        //设置间隔
        if (position >= (if (itemCount % 3 == 0) itemCount - 3 else itemCount - itemCount % 3)) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = context.dpToPx(12)
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
        }
        // The listener gets this bind's item and position.
        holder.itemView.setOnClickListener(DressUpGoodsCheckedClickListener(this, data, position))

    }

    /**
     * Fills the ImageView children of cl_bubble_container from chat_path, one URL per child at the
     * same index. With fewer than five paths it returns early and leaves the earlier images as
     * they were. An empty URL clears that child. Child 0 is fetched as a file and handed to
     * BubbleImageTarget, and the rest load straight into their views.
     */
    private fun bindBubbleImages(data: DressUpGoods, holder: DressUpViewHolder) {
        val path = data.chat_path
        if (path == null || path.size < 5) return

        val bubbleContainer = holder.view.cl_bubble_container
        
        for (i in path.indices) {
            val pathUrl = path[i]
            
            if (TextUtils.isEmpty(pathUrl)){
                (bubbleContainer.getChildAt(i) as ImageView).setImageDrawable(null)
                continue
            }
            
            if ((bubbleContainer.getChildAt(i) is ImageView)) {
                
                val target = Glide.with(context)
                
                if (i == 0) {
                    target.asFile().load(pathUrl).into(BubbleImageTarget(i, this, holder))
                } else {
                    // SIZE_ORIGINAL loads the image at its own pixel size instead of the view's
                    // size.
                    target.load(pathUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into((bubbleContainer.getChildAt(i) as ImageView))
                }
            }
        }

    }

    /**
     * On tab 1, the frame animation restarts when a row returns to the screen, but only if the
     * frame view already has a drawable.
     */
    override fun onViewAttachedToWindow(holder: DressUpViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (tabId == 1) {
            if (holder.view.svga_dressup_frame.drawable == null) return
            holder.view.svga_dressup_frame.startAnimation()
        }
    }

    class DressUpViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the Glide target of this holder's cover load so the next bind can clear it before
         * starting a new one.
         */
        var coverTarget: Target<*>? = null
    }
}
