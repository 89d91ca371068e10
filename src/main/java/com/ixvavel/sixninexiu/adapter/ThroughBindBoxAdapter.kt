/*
 * Binds gift beans to item_through_bind_box rows. Each row loads a gift image whose URL is the
 * resource base plus the gift id and ".png", with a default gift icon as placeholder. The gift
 * name is followed by an "x" count tag, and only that tag is drawn in color_ede1a2. One
 * SpannableStringBuilder is shared by all rows and rebuilt on every bind.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.StarWishBannerBean
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import android.widget.ImageView
import androidx.core.content.ContextCompat

class ThroughBindBoxAdapter(val context: Context, data: List<StarWishBannerBean.GiftBean>?)
    : BaseQuickAdapter<StarWishBannerBean.GiftBean, BaseViewHolder>(R.layout.item_through_bind_box, data){

    /**
     * Shared by every convert call and cleared before each use, so a bind never carries over spans
     * or text from the previous row.
     */
    val nameBuilder = SpannableStringBuilder()

    override fun convert(helper: BaseViewHolder?, item: StarWishBannerBean.GiftBean?) {
        if (helper == null || item == null) return
        ImageLoader.loadUrlWithResPlaceholder(mContext, DomainConfigManager.getInstance().toResourceUrl("https://img.example/resource/mobile/image/gift/mgift") + item.getGid() + ".png", helper.getView<ImageView>(R.id.bind_box_iv), R.drawable.icon_gift_default)
        val countTag = "x" + item.getCount()
        val giftNameCount = item.getName() + " " + countTag

        // lastIndexOf finds the count tag at the end even if the name contains the same text. For
        // name "Rose" and count 3, the text is "Rose x3" and the span covers 5 to 7.
        val coinCountFrom: Int = giftNameCount.lastIndexOf(countTag)
        val coinCountTo: Int = coinCountFrom + countTag.length

        nameBuilder.clear()
        nameBuilder.append(giftNameCount)
        nameBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ede1a2)), coinCountFrom, coinCountTo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.star_gift_name, nameBuilder)
    }
}
