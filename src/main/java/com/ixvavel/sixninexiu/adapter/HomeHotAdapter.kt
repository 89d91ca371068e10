/*
 * Binds the home hot feed as a multi-type grid of HomeInfo rows: type 2 is one anchor card, type 9
 * a self-playing carousel of anchor cards, and type 4 an advertising banner. Cards and carousels
 * share one side length, itemWidth, and HomeHotSpanSizeLookup decides each row's span. Tapping a
 * type 2 card goes to onAnchorClick. That method leaves the current room, gives RoomUtils the
 * flattened list from getAnchorInfos, enters the new room, records statistics and calls
 * onAnchorAction.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.viewholder.AdvertiseBannerClickHandler
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.RoomUtils
import com.ixvavel.sixninexiu.config.TabTitles
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.dpToPxFloat
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import kotlin.random.Random

/**
 * 首页热门适配器
 */
class HomeHotAdapter : BaseMultiItemQuickAdapter<HomeInfo, BaseViewHolder>(null) {

    var onEmptyAction: ((() -> Unit)?) = null
    /**
     * Receives the index of each page selected in the type 4 advertising banner.
     */
    var onPageSelected: ((Int) -> Unit)? = null
    /**
     * Called after a tap has entered a room, with the anchor and its shifted list position;
     * skipped when dealWithType is 9.
     */
    var onAnchorAction: ((AnchorInfo?, Int) -> Unit)? = null

    init {
        // Row types: 2 is a single anchor card, 4 the advertising banner and 9 an anchor carousel;
        // convert switches on currentType using the same numbers.
        addItemType(2, R.layout.adapter_anchor_home_item)
        addItemType(4, R.layout.adapter_banner_home_hot)
        addItemType(9, R.layout.item_home_anchor_banner_layout)
        spanSizeLookup = HomeHotSpanSizeLookup(this)
    }

    /**
     * Side length in pixels of each card and carousel; 100 only until the init block below
     * replaces it.
     */
    var itemWidth = 100

    init {
        itemWidth = AppUtils.getItemWidth(mContext)
    }

    /**
     * Flattens the feed into anchors in display order: one per type 2 row and all of a type 9
     * row's carousel anchors, skipping null rows and rows that throw. For rows [card A, carousel
     * [B, C], banner] it returns [A, B, C].
     */
    fun getAnchorInfos(): ArrayList<AnchorInfo> {
        val list = ArrayList<AnchorInfo>()
        mData.forEach { info ->
            runCatching {
                if (info != null) {
                    when (info.currentType) {
                        2 -> info.anchorInfo?.let { list.add(it) }
                        9 -> info.anchorBannerInfo?.forEach { list.add(it) }
                    }
                }
            }
        }
        return list
    }

    /**
     * Switches to the two-column width when mContext is non-null; only rows bound afterwards pick
     * it up, since convert reads itemWidth at bind time.
     */
    fun refreshItemWidth() {
        mContext?.let {
            this.itemWidth = AppUtils.getTwoColumnWidth(it)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: HomeInfo?) {
        if (helper == null || item == null) {
            return
        }
        /**位置超过10时减1后作为列表下标*/
        val adapterPosition = if (helper.layoutPosition > 10) helper.layoutPosition - 1 else helper.layoutPosition

        // With the shift above, layoutPosition 12 becomes 11 while 10 stays 10; cards, carousel
        // padding and click reports all use this shifted value.
        when (item.currentType) {
            2 -> {
                helper.getView<HomeHotAnchorItemView>(R.id.itemLeft).setData(
                        item.anchorInfo, adapterPosition, itemWidth, itemClick = {
                    onAnchorClick(helper.itemView.context, it, item.dealWithType, adapterPosition)
                })
            }
            9 -> {
                val anchorBanner = helper.getView<BGABanner>(R.id.anchorBanner)
                with(helper.itemView) {
                    runCatching {
                        // Even positions get 6dp left and 3dp right padding and odd positions the
                        // reverse, plus 5dp at the bottom.
                        val isEven = adapterPosition % 2 == 0
                        if (isEven) {
                            setPadding(dpToPxFloat(mContext, 6f), 0, dpToPxFloat(mContext, 3f), dpToPxFloat(mContext, 5f))
                        } else {
                            setPadding(dpToPxFloat(mContext, 3f), 0, dpToPxFloat(mContext, 6f), dpToPxFloat(mContext, 5f))
                        }
                    }
                }
                // An empty carousel list hides the banner so a recycled view does not keep showing
                // an earlier binding.
                if (item.anchorBannerInfo.isNotEmpty()) {
                    if (anchorBanner != null) {
                        runCatching {
                            anchorBanner.setVisibleOrGoneSafe(true)
                            // The carousel is a square of itemWidth so it lines up with single
                            // anchor cards.
                            anchorBanner.layoutParams.width = itemWidth
                            anchorBanner.layoutParams.height = itemWidth
                            anchorBanner.setAllowUserScrollable(false)
                            // Pages turn only by autoplay, at a random interval from 2500 up to
                            // but not including 3000, so neighboring carousels are unlikely to
                            // flip in step.
                            anchorBanner.setAutoPlayInterval(Random.nextInt(2500, 3000))
                            anchorBanner.setData(R.layout.adapter_anchor_home_item, item.anchorBannerInfo, null)
                            anchorBanner.setAdapter(AnchorBannerClickListener(this, item.anchorBannerInfo, adapterPosition, helper, item))
                        }
                    }
                } else if (anchorBanner != null) {
                    anchorBanner.setVisibleOrGoneSafe(false)
                }
            }
            4 -> {
                val bannerList = item.bannerInfo
                val bgaBanner = helper.getView<BGABanner>(R.id.bannerHome)
                if (bannerList.isNullOrEmpty().not()) {
                    bgaBanner.setVisibleOrGoneSafe(true)
                    val layoutParams = bgaBanner.layoutParams
                    // Keeps an 88:363 ratio over the screen width minus 14dp: on a 1080-pixel
                    // screen where 14dp is 42 pixels, (1080 - 42) * 88 / 363 gives 251, and
                    // integer division drops the fraction.
                    layoutParams.height = (helper.itemView.context.resources.displayMetrics.widthPixels - dpToPx(helper.itemView.context, 14)) * 88 / 363
                    bgaBanner.layoutParams = layoutParams
                    bgaBanner.setData(bannerList, null)
                    bgaBanner.setAdapter(HotBannerImageLoader(this, bannerList))
                    bgaBanner.setDelegate(AdvertiseBannerClickHandler(mContext))
                    bgaBanner.setOnPageChangeListener(HotBannerPageChangeListener())
                } else {
                    bgaBanner.setVisibleOrGoneSafe(false)
                }

            }
        }
    }

    /**
     * Continues only if the tap is not a quick repeat, the context is non-null and
     * RoomUtils.leaveRoom returns true; otherwise nothing is entered or recorded.
     */
    fun onAnchorClick(context: Context?, item: AnchorInfo, dealWithType: Int, adapterLayoutPosition: Int) {
        if (CommonUtil.isQuickClick()) return
        val activity = context as? Activity

        var isLeaveRoom = false
        if (context != null) {
            if (RoomUtils.leaveRoom(activity)) {
                isLeaveRoom = true
            }
        }
        if (!isLeaveRoom) return

        item.enterFrom = TabTitles.hotTitle
        item.fromSoucre = "首页-热门"
        // The anchor list is replaced before the position lookup, so the index is taken in the
        // fresh list.
        RoomUtils.setAnchorList(getAnchorInfos())
        RoomUtils.anchorPosition = RoomUtils.anchorList.indexOf(item)
        AppUtils.enterRoom(context, item)
        // 统计热门栏目点击
        val eventId = when (dealWithType) {
            // dealWithType 1, 5, 6 and 7 each get a column event of their own; any other type
            // records only the general event at the end.
            1 -> "91122"
            5 -> "91132"
            6 -> "91133"
            7 -> "91134"
            else -> null
        }
        if (dealWithType != 9) {
            onAnchorAction?.invoke(item, adapterLayoutPosition)
        }
        eventId?.let { StatisticsUtil.recordEventWithLog(it) }
        StatisticsUtil.recordEventWithLog("91135")
    }


    /**
     * Empties the cover container inside a detached anchor card and swallows any exception; rows
     * without an itemLeft card, such as banners, find null and are skipped.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val itemLeft = holder.itemView.findViewById<HomeHotAnchorItemView>(R.id.itemLeft)
        val contentLayout = itemLeft?.findViewById<FrameLayout>(com.ixvavel.xjj.R.id.coverContainerLayout)
        if (contentLayout != null) {
            runCatching {
                contentLayout.removeAllViews()
            }
        }
    }

    // Reports the banner page shown to onPageSelected.
    inner class HotBannerPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        /**
         * Only selections are forwarded; scroll offsets and state changes are ignored.
         */
        override fun onPageSelected(position: Int) {
            onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
