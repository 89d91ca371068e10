/*
 * Binds each AnchorInfo to a card showing the anchor's head image, nickname, live badge and follow
 * controls. The first value of anchorAttention switches every card to a compact 121dp layout with
 * all follow controls hidden. Otherwise isfollow picks between a follow button and an
 * already-followed label. Live anchors play the shared svgaPlayer animation, and
 * onViewAttachedToWindow restarts it for items with isplay == 1 when a view comes back on screen.
 * Taps go to AttentionItemClickListener and AnchorItemClickListener, which receive this adapter
 * and the holder.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.AnchorHeadView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 我的关注 - 关注主播Item适配器
 */
class AttentionAnchorItemAdapter(var context: Context, var svgaPlayer: SVGAVideoEntity? = null, var anchorAttention: List<Boolean>, var list: List<AnchorInfo>)
    : BaseQuickAdapter<AnchorInfo, BaseViewHolder>(R.layout.item_attention_anchor_sub, list) {

    /**
     * Starts empty and is not read or changed by the methods in this file.
     */
    val selectedAnchors: ArrayList<AnchorInfo> = arrayListOf()
    var itemClickCallback: ((Int) -> Unit)? = null

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val anchorHeadView = holder.getView<AnchorHeadView>(com.ixvavel.xjj.R.id.anchorHeadView)
        // adapterPosition is -1 (NO_POSITION) when the holder is not bound to an item, so the
        // range check keeps list[pos] from being read with an invalid index.
        val pos = holder.adapterPosition
        if (pos >= 0 && pos < list.size) {
            val anchorInfo = list[pos]
            // Attach-time playback checks isplay, while convert checks status.
            if (anchorInfo.isplay == 1) {// 是否播放动画 1：播
                anchorHeadView.showVideo(svgaPlayer)
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: AnchorInfo?) {
        LogUtil2.printWithTag("AttentionAnchorItemAdapter : ", helper?.layoutPosition?.toString())

        helper?.let { holder ->
            item?.let { anchorInfo ->
                val ivRecommend = holder.getView<ImageView>(R.id.ivRecommend)
                val ivFocus = holder.getView<ImageView>(R.id.ivFocus)
                val tvFocusAlready = holder.getView<TextView>(R.id.tvFocusAlready)
                val attentionAnchorItem = holder.getView<ConstraintLayout>(R.id.attentionAnchorItem)
                val params = attentionAnchorItem.layoutParams
                // Only the first element is read, and an empty list counts as false.
                if (anchorAttention.isNotEmpty() && anchorAttention[0]) {
                    ivRecommend.setVisibleOrGoneSafe(false)
                    (ivFocus.parent as View).setVisibleOrGoneSafe(false)
                    tvFocusAlready.setVisibleOrGoneSafe(false)
                    // The same params object is reused by recycled rows, so both branches must set
                    // the height or a row would keep the last height it was given.
                    params.height = dpToPx(attentionAnchorItem.context, 121)
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Values 1 and 2 both count as followed, and any other value shows the follow
                    // button.
                    if (anchorInfo.isfollow == 1 || anchorInfo.isfollow == 2) {// 已关注
                        ivRecommend.setVisibleOrGoneSafe(false)
                        (ivFocus.parent as View).setVisibleOrGoneSafe(false)
                        tvFocusAlready.setVisibleOrGoneSafe(true)
                    } else {
                        ivRecommend.setVisibleOrGoneSafe(true)
                        (ivFocus.parent as View).setVisibleOrGoneSafe(true)
                        tvFocusAlready.setVisibleOrGoneSafe(false)
                    }
                }

                // Assigning layoutParams back requests a new layout so that the height change
                // takes effect.
                attentionAnchorItem.layoutParams = params

                val tvLiving = holder.getView<TextView>(com.ixvavel.xjj.R.id.tvLiving)

                val anchorHeadView = holder.getView<AnchorHeadView>(com.ixvavel.xjj.R.id.anchorHeadView)
                // Falls back to phonehallposter when headimage is null or empty.
                anchorHeadView.setAnchorInfo(if (TextUtils.isEmpty(anchorInfo.headimage)) anchorInfo.phonehallposter else anchorInfo.headimage)//主播头像
                if (anchorInfo.status == 1) {// 1：直播中
                    anchorHeadView.showVideo(svgaPlayer)
                    tvLiving.setVisibleOrGoneSafe(true)
                } else {
                    // Stopping the animation here keeps a holder recycled from a live anchor from
                    // playing it for an anchor who is not live.
                    anchorHeadView.stopAnimation()
                    tvLiving.setVisibleOrGoneSafe(false)
                }

                val tvAnchor = holder.getView<TextView>(R.id.tvAnchor)
                tvAnchor.text = anchorInfo.nickname //主播名字

                // 添加item外边距
                val layoutParams: ViewGroup.MarginLayoutParams? = attentionAnchorItem.layoutParams as? ViewGroup.MarginLayoutParams
                val pos = holder.adapterPosition

                // The first matching branch wins. With 3 items: position 0 gets left 15dp and
                // right 0, position 1 gets 6dp and 0, position 2 gets 6dp and 15dp. With a single
                // item, position 0 hits the first branch, so the right margin stays 0. An unbound
                // position of -1 falls to else. The last-item check uses the constructor's list
                // size.
                when (pos) {
                    0 -> {
                        layoutParams?.leftMargin = dpToPx(holder.itemView.context, 15)
                        layoutParams?.rightMargin = 0
                    }
                    list.size - 1 -> {
                        layoutParams?.leftMargin = dpToPx(holder.itemView.context, 6)
                        layoutParams?.rightMargin = dpToPx(holder.itemView.context, 15)
                    }
                    else -> {
                        layoutParams?.leftMargin = dpToPx(holder.itemView.context, 6)
                        layoutParams?.rightMargin = 0
                    }
                }
                attentionAnchorItem.layoutParams = layoutParams

                // 关注按钮点击事件
                ivFocus.setOnClickListener(AttentionItemClickListener(this, holder))

                // 观看直播
                attentionAnchorItem.setOnClickListener(AnchorItemClickListener(this, anchorInfo, holder))
            }
        }
    }
}
