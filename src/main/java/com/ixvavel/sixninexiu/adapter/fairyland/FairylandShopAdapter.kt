/*
 * Binds each fairyland shop goods entry into one row of a BaseQuickAdapter list. Each row gets a
 * gift picture whose address is built from a converted resource base path plus the item's gid, the
 * name and price text, and a rule icon with a shared tip listener. Three background images switch
 * between selected and unselected versions according to the item's isSelect flag. That flag lives
 * on the goods objects, so whoever changes it must refresh the adapter for the row to change.
 */
package com.ixvavel.sixninexiu.adapter.fairyland

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandShopGoods
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.GradientTextView

class FairylandShopAdapter(data: MutableList<FairylandShopGoods>) :
    BaseQuickAdapter<FairylandShopGoods, BaseViewHolder>(
        R.layout.item_fairyland_shop,
        data
    ) {

    override fun convert(holder: BaseViewHolder?, item: FairylandShopGoods?) {
        // With a null holder or item nothing is set, so the row keeps whatever the recycled view
        // showed before.
        if (holder == null || item == null) return

        // The picture address is the converted base path with the gid and ".png" appended, so gid
        // 12 ends in "mgift12.png".
        ImageLoader.loadUrlFullCache(
            mContext,
            DomainConfigManager.getInstance()
                .toResourceUrl("https://img.assets.example/resource/mobile/image/gift/mgift") + item.gid + ".png",
            holder.itemView.findViewById(R.id.goodsGiftIv)
        )

        holder.itemView.findViewById<GradientTextView>(R.id.goodsNameTv).text = item.name
        holder.itemView.findViewById<GradientTextView>(R.id.goodsPriceTv).text = item.price

        // Both branches set all three images, so a recycled row never keeps drawables from the
        // other state.
        if (item.isSelect) {
            holder.itemView.findViewById<ImageView>(R.id.goodsBg).setImageResource(R.drawable.game_fairyland_shop_goods_select_bg)
            holder.itemView.findViewById<ImageView>(R.id.goodsNameBg).setImageResource(R.drawable.game_fairyland_shop_name_select)
            holder.itemView.findViewById<ImageView>(R.id.goodsRule).setImageResource(R.drawable.game_fairyland_shop_rule_select)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.goodsBg).setImageResource(R.drawable.game_fairyland_shop_goods_noselect_bg)
            holder.itemView.findViewById<ImageView>(R.id.goodsNameBg).setImageResource(R.drawable.game_fairyland_shop_name_noselect)
            holder.itemView.findViewById<ImageView>(R.id.goodsRule).setImageResource(R.drawable.game_fairyland_shop_rule_noselect)
        }

        // The same INSTANCE listener is attached to every row and is handed no goods item.
        holder.itemView.findViewById<ImageView>(R.id.goodsRule).setOnClickListener(FairylandTipClickListener.INSTANCE)
    }
}
