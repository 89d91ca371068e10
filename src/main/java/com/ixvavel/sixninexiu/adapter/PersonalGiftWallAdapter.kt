/*
 * Binds each gift-wall row by loading the gift icon with Glide and setting the gift name. The icon
 * URL is the lit resource base when is_light is 1 and the grey base otherwise, followed by gid and
 * ".png".
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PersonalGiftWall
import com.ixvavel.sixninexiu.common.util.DomainConfigManager

class PersonalGiftWallAdapter(val mContext: Context, data: MutableList<PersonalGiftWall>) :
    BaseQuickAdapter<PersonalGiftWall, BaseViewHolder>(R.layout.item_personal_gift_wall, data) {
    override fun convert(holder: BaseViewHolder?, item: PersonalGiftWall?) {
        holder?.itemView?.findViewById<ImageView>(R.id.gift_icon)?.let {
            val giftUrl = StringBuilder()
            if (item?.is_light ==1) {
                giftUrl.append(DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/highGift/mgift"))
            } else {
                giftUrl.append(DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/greygift/mgift"))
            }
            giftUrl.append(item?.gid).append(".png")

            // With is_light 1 and gid 12, the URL is the lit base converted by toResourceUrl plus
            // "12.png"; a null item gives the grey base plus "null.png".
            Glide.with(mContext).load(
                (if (item?.is_light == 1) DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/highGift/mgift") else DomainConfigManager.getInstance().toResourceUrl(
                    "https://img.cdn.example/resource/mobile/image/greygift/mgift"
                )) + item?.gid + ".png"
            ).into(it)
        }

        holder?.itemView?.findViewById<TextView>(R.id.gift_name)?.let {
            // A null item sets null text, which the TextView shows as empty.
            it.text = item?.giftname
        }

    }
}
