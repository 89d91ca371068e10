/*
 * Binds rows of the gift wall ranking. In room mode, positions 0–2 get the top1–top3 badges with
 * empty rank text, and later rows get a transparent badge and position+1 as their number. Outside
 * the room there is no badge logic, and the number is position+4. The count label depends on
 * isRoom and rankType, nicknames are cut to nine characters, and avatar clicks are registered only
 * when rankType is 1.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftWallRankBean
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * 礼物墙
 * 排行榜，房间外的排名从4名开始
 */
class GiftWallRankAdapter(private val context: Context, val rankType: Int, private val isRoom: Boolean,
                          data: ArrayList<GiftWallRankBean>?) :
        BaseQuickAdapter<GiftWallRankBean, BaseViewHolder>(R.layout.item_gift_wall_rank_other, data) {

    val hostContext: Context get() = context

    override fun convert(helper: BaseViewHolder?, item: GiftWallRankBean?) {
        helper ?: return
        item ?: return

        if (isRoom) {
            helper.setGone(R.id.item_gift_rank_count_tv, false)
            helper.setText(R.id.item_gift_room_rank_count_tv, "被冠名次数: " + item.num)
            // For example, the holder at position 3 falls to else and shows "4".
            when (helper.adapterPosition) {
                0 -> {
                    helper.setImageResource(R.id.gift_wall_rank_iv, R.drawable.gift_wall_rank_top1)
                    helper.setText(R.id.item_gift_rank_tv, "")
                }
                1 -> {
                    helper.setImageResource(R.id.gift_wall_rank_iv, R.drawable.gift_wall_rank_top2)
                    helper.setText(R.id.item_gift_rank_tv, "")
                }
                2 -> {
                    helper.setImageResource(R.id.gift_wall_rank_iv, R.drawable.gift_wall_rank_top3)
                    helper.setText(R.id.item_gift_rank_tv, "")
                }
                else -> {
                    helper.setImageResource(R.id.gift_wall_rank_iv, R.drawable.transparent)
                    helper.setText(R.id.item_gift_rank_tv, (helper.adapterPosition + 1).toString())
                }
            }
        } else {
            helper.setGone(R.id.item_gift_room_rank_count_tv, false)
            // rankType 0 shows naming_num. Any other value shows num.
            if (rankType == 0) {
                helper.setText(R.id.item_gift_rank_count_tv, "冠名次数: " + item.naming_num)
            } else {
                helper.setText(R.id.item_gift_rank_count_tv, "被冠名次数: " + item.num)
            }
            // For example, position 0 shows "4" and position 2 shows "6".
            helper.setText(R.id.item_gift_rank_tv, (helper.adapterPosition + 4).toString())
        }

        ImageLoader.loadUrlWithAuthorPlaceholder(context, item.headimage, helper.getView(R.id.item_gift_rank_user_iv))
        if (item.nickname != null) {
            // substring keeps the first nine characters with no ellipsis, so a 12-character name
            // shows 9. A null nickname leaves the text view untouched.
            if (item.nickname.length > 9) {
                helper.setText(R.id.item_gift_rank_nickname_tv, item.nickname.substring(0, 9))
            } else {
                helper.setText(R.id.item_gift_rank_nickname_tv, item.nickname)
            }
        }

        // Registering the child id routes taps on the avatar to the adapter's child click
        // listener. For other rank types nothing is registered here.
        if (rankType == 1) helper.addOnClickListener(R.id.item_gift_rank_user_iv) //被冠名的排行榜头像可点击

    }

}
