/*
 * Binds the gift wall's list of user avatars. When headimage is empty the row gets the bundled
 * default head drawable. Otherwise the row loads the image from its URL with the author
 * placeholder.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CardInfoUserRankBean
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * 礼物墙
 * 用户头像列表
 */
class GiftWallUserRankAdapter(private val context: Context, data: ArrayList<CardInfoUserRankBean>?) :
        BaseQuickAdapter<CardInfoUserRankBean, BaseViewHolder>(R.layout.item_gift_wall_user_rank, data) {

    val hostContext: Context get() = context


    override fun convert(helper: BaseViewHolder?, item: CardInfoUserRankBean?) {
        helper ?: return
        item ?: return

        // TextUtils.isEmpty is true for both null and "", so both cases get the default. Setting
        // it explicitly means a reused view does not keep a previous user's avatar.
        if (TextUtils.isEmpty(item.headimage)) {
            helper.setImageResource(R.id.item_gift_wall_user_rank_iv, R.drawable.icon_gift_wall_user_default_head)
        } else {
            ImageLoader.loadUrlWithAuthorPlaceholder(context, item.headimage, helper.getView(R.id.item_gift_wall_user_rank_iv))
        }

    }

}
