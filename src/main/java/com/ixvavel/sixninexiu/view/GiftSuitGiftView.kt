/*
 * Shows a suit gift's icon inside an inflated layout and, for two specific gift ids, a matching
 * title, description and colour scheme. Callers pass a GiftInfo to setSuitGiftVGift, and a null
 * hides the view while keeping its space.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.StringHelper
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

/**
 * 套装礼物
 */
class GiftSuitGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_suit_gift, this)
    }

    /**
     * The icon loads for any gid, but labels and colours change only for 2000724 and 2000725; any
     * other gid leaves whatever text and colours a previous call set.
     */
    fun setSuitGiftVGift(info: GiftInfo?) {
        if (null != info) {
            visibility = View.VISIBLE
            // The gid string passed through convertText becomes the v query value, so the image
            // URL ends in the gid, then .png?v= and that converted text.
            val gid = StringHelper.getInstance().convertText(info.gid.toString())
            ImageLoader.loadUrlWithTagAndPlaceholder(
                context,
                "${DomainConfigManager.getInstance()
                    .toResourceUrl("https://img.img.livestream.example/resource/mobile/image/gift/mgift")}${info.gid}.png?v=$gid",
                findViewById<ImageView>(R.id.iv_suit_gift),
                R.drawable.icon_gift_default
            )
            if (info.gid == 2000724) {
                findViewById<TextView>(R.id.tv_suit_gift).text = "豪华套装"
                // Safe call: if the layout has no tv_suit_gift_remind view the text is skipped,
                // whereas the other lookups here assume their views exist.
                findViewById<TextView>(R.id.tv_suit_gift_remind)?.text = "内含10种超豪华礼物，"
                findViewById<RoundConstraintLayout>(R.id.suit_gift_bg).delegate.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_b3844800
                    )
                )
                // Only the colour of this text view is set; this method never changes its wording.
                findViewById<TextView>(R.id.tv_suit_gift_remind_color).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ffc744
                    )
                )
            } else if (info.gid == 2000725) {
                findViewById<TextView>(R.id.tv_suit_gift).text = "恋爱套装"
                findViewById<RoundConstraintLayout>(R.id.suit_gift_bg).delegate.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_b37f001a
                    )
                )
                findViewById<TextView>(R.id.tv_suit_gift_remind)?.text = "内含5种超浪漫礼物，"
                findViewById<TextView>(R.id.tv_suit_gift_remind_color).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ffaec3
                    )
                )
            }
        }else{
            // INVISIBLE rather than GONE keeps the view's space in the parent layout.
            visibility = View.INVISIBLE
        }
    }
}
