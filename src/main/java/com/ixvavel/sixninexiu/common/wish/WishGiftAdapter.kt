/*
 * Renders wish gifts as banner items, each with a gift or achieved icon, a progress bar and a
 * count label. getView inflates an item, binds it through bindGift and records its holder under
 * the gift's gid in holders. refreshGifts later looks those holders up by gid to update items in
 * place without rebuilding views. A non-empty achievedUrl switches every bound item to the
 * achieved state.
 */
package com.ixvavel.sixninexiu.common.wish

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Gift
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.StringHelper
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerAdapter
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView

class WishGiftAdapter(
    /**
     * 上下文
     */
    val context: Context,
    /**
     * 礼物列表
     */
    val list: List<Gift>
) : VerticalBannerAdapter<Gift>(
    context, list
) {

    /**
     * 已完成的心愿图片
     */
    var achievedImage: String? = null

    /**
     * Keyed by gid, so a later view for the same gid replaces the earlier holder, and refreshGifts
     * then updates only the most recently created one.
     */
    var holders = LinkedHashMap<String, GiftViewHolder>()

    override fun getView(position: Int): View {
        val view = inflate(R.layout.progress_anchor_wish_layout)
        val holder = GiftViewHolder(view)
        try {
            val gift = list[position]
            bindGift(holder, gift, achievedImage)
            holders[gift.gid] = holder
        } catch (e: Throwable) {

        }
        return view
    }

    /**
     * 返回缩短的文字数据格式：999则显示999，10000则显示1w，15600则显示1.6w
     *
     * @param num 数量
     *
     * @return 缩短的文字数据格式
     */
    private fun formatCount(num: Int): String {
        // 一千以下直接返回数据
        return if (num < 1000) {
            num.toString()
        } else {
            // From 1000 up, values are shown in units of 10000: 20000 gives "2w", 25000 gives
            // "2.5w", 1000 gives "0.1w" and 9999 rounds to "1.0w". String.format uses the default
            // locale, so the decimal separator follows it.
            if (num % 10000 == 0) {
                // 整万则返回 nw
                (num / 10000).toString() + "w"
            } else {
                // 四舍五入保持1位小数点
                val result = String.format("%.1f", num.toDouble() / 10000)
                // 结算再拼上单位
                "${result}w"
            }
        }
    }

    fun refreshGifts(gifts: List<Gift>?, achievedUrl: String?, flipper: VerticalBannerView?) {
        try {
            if (gifts != null) {
                // Gifts with no recorded holder are skipped, because bindGift ignores a null
                // holder.
                gifts.forEach { gift ->
                    bindGift(holders[gift.gid], gift, achievedUrl)
                }
            }
            if (!TextUtils.isEmpty(achievedUrl)) {
                // Flipping stops once the wish is achieved, so the banner no longer cycles through
                // items.
                flipper?.stopFlipping()
            }
        } catch (e: Throwable) {
            // do nothing
        }
    }

    private fun bindGift(holder: GiftViewHolder?, gift: Gift?, achievedUrl: String?) {
        if (holder != null && gift != null) {
            if (!TextUtils.isEmpty(achievedUrl)) {
                // 心愿达成
                holder.progress.progress = 100
                // 加载达成icon
                ImageLoader.loadHeadImage(context, achievedUrl, holder.image)
                // 文字显示"心愿达成"
                holder.text.text = "心愿达成"
            } else {
                // 拼接礼物图片地址
                val version = StringHelper.getInstance().convertText(gift.gid)
                val imageUrl =
                    DomainConfigManager.getInstance().toResourceUrl("https://img.img.liveshow.example/resource/mobile/image/gift/mgift") + gift.gid + ".png?v=" + version
                LogUtil2.log(AnchorWishManager.TAG, imageUrl)
                ImageLoader.loadUrlWithTagAndPlaceholder(
                    context, imageUrl, holder.image, R.drawable.icon_gift_default
                )
                // max is set before progress because ProgressBar clamps progress to the current
                // max; for example, 300 sent of 500 needs max 500 in place first.
                holder.progress.max = gift.set_num
                holder.progress.progress = gift.send_num
                // Reaching or passing the target shows the achieved label instead of the
                // sent/target ratio.
                if (gift.send_num >= gift.set_num) {
                    holder.text.text = "已达成"
                } else {
                    // 已送数量显示为红色#FF3E6E
                    val progressFormat =
                        "<font color='#FF3E6E'>" + formatCount(gift.send_num) + "</font>" + "/" + formatCount(
                            gift.set_num
                        )
                    holder.text.text = Html.fromHtml(progressFormat)
                }
            }
        }
    }

    class GiftViewHolder(itemView: View) {
        var image: ImageView = itemView.findViewById(R.id.ivWishProgress)
        var text: TextView = itemView.findViewById(R.id.tvWishProgress)
        var progress: ProgressBar = itemView.findViewById(R.id.progress_anchor_wish)
    }
}
