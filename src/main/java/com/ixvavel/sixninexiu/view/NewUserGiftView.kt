/*
 * Shows one gift entry: an image loaded from a URL and a name with certain keywords coloured.
 * bindGift is the only entry point and can be called again on a view that is already bound. Its
 * view lookups are null-safe, so a layout lacking ivGift or tvNameGift is skipped without error.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2

class NewUserGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_user_pay_item, this)
    }

    fun bindGift(url: String?, giftName: String?, showType: Int = 0) {
        // showType 1 resizes ivGift to 72 by 75 dp, centred horizontally at the top of R.id.merge,
        // and hides the name. Other values leave the earlier layout and visibility as they are, so
        // a view once bound with 1 keeps that look.
        if (showType == 1) {// 如果是星星了.另外的UI
            findViewById<ImageView?>(R.id.ivGift)?.let { ivGift ->
                val params = ConstraintLayout.LayoutParams(
                    dpToPx(context, 72), dpToPx(context, 75)
                ).apply {
                    this.startToStart = R.id.merge
                    this.endToEnd = R.id.merge
                    this.topToTop = R.id.merge
                }
                ivGift.layoutParams = params
            }
            LogUtil2.print("执行星星了")
            findViewById<TextView?>(R.id.tvNameGift)?.setVisibleOrGoneSafe(false)
        }
        // A null url or giftName leaves what was shown before in place.
        if (url != null) {
            ImageLoader.loadUrlDefault(context, url, findViewById<ImageView?>(R.id.ivGift))
        }
        if (giftName != null) {
            // Each span covers the first occurrence of its keyword. Each keyword gets its own
            // span object, so both ranges are coloured when both keywords are present.
            val giftName = SpannableString(giftName).apply {
                val textColorBlack = ForegroundColorSpan(resources.getColor(R.color.black))
                if (giftName.contains("九币")) {
                    setSpan(textColorBlack, giftName.indexOf("九币"), giftName.indexOf("九币") + "九币".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (giftName.contains("财富值")) {
                    setSpan(ForegroundColorSpan(resources.getColor(R.color.black)), giftName.indexOf("财富值"), giftName.indexOf("财富值") + "财富值".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            findViewById<TextView?>(R.id.tvNameGift)?.text = giftName
        }

    }

}
