/*
 * Shows a blind-box gift card. The init block inflates view_blind_box_gift into this
 * ConstraintLayout, and bindGiftInfo then fills in the name and, for two specific gids, a tinted
 * hint line and a box image. A null gift hides the view but keeps its space. Every bind gives the
 * help icon a new GiftBlindBoxHelpListener that carries this view and poi.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.common.util.StringHelper

class GiftBlindBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // This inflates with this view as root and attaches the result, so the child views exist
        // before bindGiftInfo looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.view_blind_box_gift, this)
    }

    fun bindGiftInfo(bean: GiftInfo?, poi: Int) {
        if (bean == null) {
            // INVISIBLE keeps the card's space in the parent layout, so nearby views do not shift.
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_blind_box_name)?.text = bean.name

            StringHelper.getInstance().getDefaultIcon("" + bean.gid)

            // Any other gid updates only the name, so the hint text and image stay as the last
            // matching bind left them.
            if (bean.gid == 2000731){
                // 银盒子
                val popString = SpannableStringBuilder("有机会出大烟花")
                // The text has seven characters, so the span runs from 4 to 7 and only the last
                // three characters get the color_80ffc651 tint.
                popString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_80ffc651)), popString.length - 3,
                    popString.length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_blind_box_remind)?.text = popString
                findViewById<ImageView>(R.id.iv_blind_box)?.setImageResource(R.drawable.icon_8years_box_sliver)

            } else if (bean.gid ==2000732){
                // 金盒子
                val popString = SpannableStringBuilder("有机会出守护星球")
                // This text has eight characters, so the tinted range is 4 to 8, which is the last
                // four characters.
                popString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_80ffc651)),
                    popString.length - 4, popString.length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_blind_box_remind)?.text = popString
                findViewById<ImageView>(R.id.iv_blind_box)?.setImageResource(R.drawable.icon_8years_box_gold)
            }
        }

        // This runs for null and non-null gifts alike, and it replaces any listener set by an
        // earlier bind.
        findViewById<ImageView>(R.id.iv_blind_box_help)?.setOnClickListener(GiftBlindBoxHelpListener(this,poi))
    }
}
