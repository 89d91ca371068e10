/*
 * Fills each win-record row with its time and a one-line sentence built from the attack count,
 * role name, gift name and seashell amount. The role name, gift name and seashell text are then
 * coloured with color_f7e7a1 using foreground spans. Each span's range is found by searching the
 * assembled sentence with indexOf and adding the piece's length. The spanned builder is assigned
 * to the text view only after all three spans are set.
 */
package com.ixvavel.sixninexiu.adapter.fairyland

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandWinRecord

class FairylandWinRecordAdapter(data: List<FairylandWinRecord>) : BaseQuickAdapter<FairylandWinRecord, BaseViewHolder>(R.layout.item_fairyland_win_record, data) {

    override fun convert(holder: BaseViewHolder?, item: FairylandWinRecord?) {
        // A null holder or item leaves the row as it was.
        if(null == holder || null == item) return
        holder.itemView.findViewById<TextView>(R.id.time).text = item.time

        // With count 3 this prefix is "攻击3次， ".
        val headText = "攻击"+item.count+"次， "
        val roleName = item.role_name
        val gameGiftName = item.gift_name
        // With seashell 50 this is "50贝壳", the last piece of the sentence.
        val hasSeashell = "${item.seashell}贝壳"

        val str = headText + roleName +"  成功击败  "+gameGiftName +" ，您获得宝藏  "+hasSeashell

        val sample = SpannableStringBuilder(str)
        // indexOf returns the first occurrence, so a role name that also appears inside the prefix
        // text is coloured at that earlier spot.
        var startIndex = str.indexOf(roleName)
        var endIndex = startIndex + roleName.length
        sample.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_f7e7a1
                )
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The gift name is also found by its first occurrence; if it equals the role name, both
        // spans cover the same range.
        startIndex = str.indexOf(gameGiftName)
        endIndex = startIndex + gameGiftName.length
        sample.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_f7e7a1
                )
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The seashell text closes the sentence, so its span runs to the end of the string.
        startIndex = str.indexOf(hasSeashell)
        endIndex = startIndex + hasSeashell.length
        sample.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_f7e7a1
                )
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The builder is assigned as a CharSequence, so its colour spans are shown.
        holder.itemView.findViewById<TextView>(R.id.recordText).text = sample
    }


}
