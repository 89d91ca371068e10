/*
 * Builds a grid of first-recharge gifts in which TYPE_DAYS rows show a day-count banner across the
 * full width and TYPE_CONTENT rows show one gift each. Construction registers both layouts, sets
 * the span lookup and starts decoding one SVGA background, either from a stored file that
 * SvgaResourceManager returns or else from its URL. Until SvgaLoadCallback stores the result in
 * videoItem and refreshes the list, content rows have no animated background. After that, convert
 * and onViewAttachedToWindow both restart the background.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGiftBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.ixvavel.sixninexiu.view.dpToPx
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.lang.ref.SoftReference
import java.net.URL

/**
 * des : 首充显示赠送礼物列表
 */
class FirstRechargeNewGiftAdapter(private val mContext: Context, data: MutableList<FirstRechangeNewGiftBean>) : BaseMultiItemQuickAdapter<FirstRechangeNewGiftBean, BaseViewHolder>(data) {

    /**
     * The lookup in init uses these values to pick each row's span size.
     */
    companion object {
        const val TYPE_DAYS = 1//领取天数
        const val TYPE_CONTENT = 0//礼物列表
    }

    /**
     * Stays null until a decode succeeds, and every row shares it, so all backgrounds play the
     * same entity.
     */
    var videoItem: SVGAVideoEntity? = null

    fun getAdapterContext(): Context {
        return mContext
    }

    /**
     * With a span count of 4, a days row spans all 4 columns while each content row takes 1, so
     * four gifts share a line.
     */
    init {
        addItemType(TYPE_DAYS, R.layout.adapter_first_recharge_new_gift_days)
        addItemType(TYPE_CONTENT, R.layout.adapter_first_recharge_new_gift_content)

        // Days rows fill the whole grid width; content rows take one span.
        setSpanSizeLookup { gridLayoutManager, position ->
            if (getDefItemViewType(position) == TYPE_DAYS) gridLayoutManager.spanCount else 1
        }

        loadSvga()
    }

    /**
     * 加载svga
     */
    private fun loadSvga() {
        try {
            // The soft reference lets the adapter be reclaimed while a decode is pending; in that
            // case the callback finds no adapter and does nothing.
            val callback = SvgaLoadCallback(SoftReference(this))
            val fis = SvgaResourceManager.getInstance()
                    .getFileSvga("https://img.example/resource/mobile/activity/dialog/", "first_recharge_recy_bg.svga")
            // A null stream means there is no stored copy, so the file is fetched and decoded from
            // the URL instead.
            if (fis == null) {
                val svgaFilePath = "https://img.example/resource/mobile/activity/dialog/" + "first_recharge_recy_bg.svga"
                SVGAParser.shareParser().decodeFromURL(URL(svgaFilePath), callback)
            } else {
                SVGAParser.shareParser().decodeFromInputStream(fis, "first_recharge_recy_bg.svga", callback)
            }
        } catch (e: Exception) {
            // Failures here are only printed, so videoItem stays null and rows show no background.
            e.printStackTrace()
        }
    }


    /**
     * A row that scrolls back into view stops any running animation, sets videoItem again and
     * starts playing.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (videoItem != null) {
            val bgSvgaView = holder.getView<SVGAImageView>(com.ixvavel.xjj.R.id.bgSvgaView)
            bgSvgaView?.stopAnimation()
            bgSvgaView?.setVideoItem(videoItem)
            bgSvgaView?.startAnimation()
        }
    }

    override fun convert(holder: BaseViewHolder?, bean: FirstRechangeNewGiftBean?) {
        when (bean?.itemType) {
            TYPE_DAYS -> {
                // getDays picks the banner and its top margin: 2 gives the two-day image at 13dp,
                // 3 gives the three-day image at 3dp, and any other value gives the default image
                // at 3dp.
                when (bean.getDays) {
                    2 -> {
                        holder?.setImageResource(R.id.getDaysIv, R.drawable.first_recharge_new_dec_2_day)
                        // The safe cast yields null when the image's params are not
                        // ConstraintLayout params, and in that case the margin is left unchanged.
                        val params = holder?.getView<ImageView>(R.id.getDaysIv)?.layoutParams as? ConstraintLayout.LayoutParams
                        params?.topMargin = mContext.dpToPx(13)
                    }
                    3 -> {
                        holder?.setImageResource(R.id.getDaysIv, R.drawable.first_recharge_new_dec_3_day)
                        val params = holder?.getView<ImageView>(R.id.getDaysIv)?.layoutParams as? ConstraintLayout.LayoutParams
                        params?.topMargin = mContext.dpToPx(3)
                    }
                    else -> {
                        holder?.setImageResource(R.id.getDaysIv, R.drawable.first_recharge_new_dec)
                        val params = holder?.getView<ImageView>(R.id.getDaysIv)?.layoutParams as? ConstraintLayout.LayoutParams
                        params?.topMargin = mContext.dpToPx(3)
                    }
                }
            }
            TYPE_CONTENT -> {
                // Each space becomes a line break, so a desc of "Rose x10" shows on two lines.
                val realStr = bean.desc.replace(" ", "\n")
                holder?.setText(com.ixvavel.xjj.R.id.giftName, realStr)//显示礼物名称
                ImageLoader.loadUrlNoDiskCache(mContext, bean.pic, holder?.getView<ImageView>(com.ixvavel.xjj.R.id.giftIv))
                if (videoItem != null) {
                    val bgSvgaView = holder?.getView<SVGAImageView>(com.ixvavel.xjj.R.id.bgSvgaView)
                    bgSvgaView?.stopAnimation()
                    bgSvgaView?.setVideoItem(videoItem)
                    bgSvgaView?.startAnimation()
                }
            }
            else -> {
            }
        }
    }

    /**
     * This is a nested class, not an inner one, so it reaches the adapter only through the soft
     * reference.
     */
    class SvgaLoadCallback(adapterSoftReference: SoftReference<FirstRechargeNewGiftAdapter>) : SVGAParser.ParseCompletion {

        private val adapterRef: SoftReference<FirstRechargeNewGiftAdapter>?

        init {
            adapterRef = adapterSoftReference
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            // notifyDataSetChanged makes rows that are already bound run convert again and pick up
            // the background.
            adapterRef?.get()?.videoItem = videoItem
            adapterRef?.get()?.notifyDataSetChanged()
        }

        override fun onError() {
            // When a parse fails, the stored file is deleted by name through SvgaResourceManager,
            // and videoItem stays null.
            SvgaResourceManager.getInstance()
                    .deleteFile("first_recharge_recy_bg.svga")
        }
    }

}
