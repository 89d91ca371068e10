/*
 * Drives the anchor wish wall shown in a VerticalBannerView. bind stores the banner and fetches
 * the room's wish data through WishApi, while onWishUpdate handles pushed messages by type; both
 * routes feed showWish. On first use showWish builds a WishGiftAdapter, and afterwards it only
 * refreshes that adapter. The bannerView and adapter fields are the shared state: release clears
 * both, so the next showWish starts a fresh adapter. Broadcasts tell other parts of the app to
 * refresh or close their wish gift views.
 */
package com.ixvavel.sixninexiu.common.wish

import android.content.Context
import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.AnchorWishInfoBean
import com.ixvavel.sixninexiu.bean.Gift
import com.ixvavel.sixninexiu.bean.WishInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.DanmakuManager
import com.ixvavel.sixninexiu.common.util.DanmakuType
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView

class AnchorWishManager(
    /**
     * 上下文
     */
    val context: Context,
    /**
     * 弹幕类
     */
    private var messageSender: DanmakuManager?,
    /**
     * banner点击
     */
    val bannerClick: () -> Unit,
    /**
     * 心愿达成回调
     */
    private val wishToAchieve: () -> Unit,
) {

    companion object {

        const val TAG = "AnchorWish"

        const val INVALID_VALUE = -999999

        /**
         * Resolved through DomainConfigManager once, when the companion object is initialized.
         */
        var baseUrl = DomainConfigManager.getInstance()
            .resolveUrl("https://www.liveshow.example/activity/ac2022/2022xinyuan/index.html?")
    }

    /**
     * 心愿墙view
     */
    var bannerView: VerticalBannerView? = null

    /**
     * 礼物心愿adapter
     */
    var adapter: WishGiftAdapter? = null

    /**
     * Empties and hides the banner before dropping both references, so nothing is shown until a
     * banner is assigned again.
     */
    fun release() {
        bannerView?.removeAllViews()
        bannerView?.let { it.setVisibleOrGoneSafe(false) }
        bannerView = null
        adapter = null
    }

    /**
     * The banner is stored before the request starts so that showWish, called from the async
     * callback, can reach it.
     */
    fun bind(rid: Int, uid: Long, banner: VerticalBannerView?) {
        bannerView = banner
        WishApi.requestWishInfo(rid, uid.toInt()) { data ->
            try {
                // 心愿列表空则不显示
                val isWishListEmpty = data?.wishInfo?.giftList?.isNotEmpty() == false
                // Only a gift list that is present but empty is skipped here; a null response
                // still reaches showWish, which returns on a null wishInfo.
                if (!isWishListEmpty) {
                    val wishInfo = data?.wishInfo
                    val helpInfo = data?.helpInfo
                    showWish(wishInfo, helpInfo?.top1 ?: "")
                }
            } catch (e: Throwable) {

            }
        }
    }

    fun onWishUpdate(bean: AnchorWishInfoBean?) {
        if (bean == null) return
        try {
            when (bean.type) {
                1 -> {
                    // type 1新增心愿
                    val wishInfo = bean.wishInfo
                    val helpInfo = bean.helpInfo
                    showWish(wishInfo, helpInfo?.top1 ?: "")
                    // 通知刷新心愿礼物
                    BroadcastHelper.getInstance().sendBroadcast("action_refresh_anchor_wish_gift")
                }

                3 -> {
                    // 逐条发送心愿达成弹幕
                    var index = 0
                    // Each message gets its running position, so three entries are posted with
                    // indexes 0, 1 and 2.
                    bean.wish_info_five.forEach { parentTypeDanmaku ->
                        messageSender?.postUserDanmaku(parentTypeDanmaku, index, DanmakuType.WISH)
                        index++
                    }
                    // Runs once after the loop, even when the list is empty or messageSender is
                    // null.
                    wishToAchieve()
                }

                5 -> {
                    // Because release nulls the adapter, a later type 1 message rebuilds the wall
                    // from scratch.
                    val banner = bannerView
                    release()
                    bannerView = banner
                    BroadcastHelper.getInstance().sendBroadcast("action_refresh_anchor_wish_close")
                }

                else -> {

                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * 心愿墙赋值
     *
     * @param wishInfo 心愿数据
     * @param achievedUrl 达成icon
     */
    private fun showWish(wishInfo: WishInfo?, achievedUrl: String?) {
        if (wishInfo == null) return
        try {
            val giftList = wishInfo.giftList ?: return
            LogUtil2.log(AnchorWishManager.TAG, "listSize:${giftList.size}")
            // The first call decides whether the wall lists the gifts or shows one achieved item;
            // later calls pass the new data to refreshGifts on the existing adapter.
            if (adapter == null) {
                if (TextUtils.isEmpty(achievedUrl)) {
                    // 未达成状态，显示礼物列表
                    adapter = WishGiftAdapter(context, giftList)
                } else {
                    // 达成状态，只显示一项达成icon
                    val gifts = mutableListOf<Gift>()
                    // A single blank gift gives the banner exactly one item on which to show the
                    // achieved icon.
                    gifts.add(Gift("", 0, 0))
                    adapter = WishGiftAdapter(context, gifts)
                    adapter!!.achievedImage = achievedUrl
                }
                bannerView?.let {
                    it.setVisibleOrGoneSafe(true)
                }
                bannerView?.setAdapter(adapter)
            } else {
                adapter?.refreshGifts(giftList, achievedUrl, bannerView)
            }
            // 设置心愿点击
            bannerView?.setOnBulletinItemClickListener(WishBannerListener(this, wishInfo, achievedUrl))
        } catch (e: Throwable) {

        }
    }
}
