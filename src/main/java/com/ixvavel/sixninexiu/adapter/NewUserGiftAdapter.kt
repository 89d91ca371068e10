/*
 * Fills a five-slot gift layout, two on top and three below, from the first five entries of each
 * item's list. It gives each slot its own click listener class, built from the adapter, the item
 * and the holder. Items whose list is null or shorter than five are skipped completely, so none of
 * their slots are bound and no listeners are attached.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.NewUserGiftView

class NewUserGiftAdapter(
    context: Context,
    data: MutableList<NewUserGiftResultDataBean>,
    val roomInfo: RoomInfo?,
    val clickListener: ((View?, String?, Int?) -> Unit)? = null
) : BaseQuickAdapter<NewUserGiftResultDataBean, BaseViewHolder>(R.layout.adapter_new_user_gift_item, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: NewUserGiftResultDataBean?) {
        if (item != null && helper != null) {

            // The size check keeps get(0) through get(4) in range. A list of 7 shows only its
            // first five; a list of 4 binds nothing.
            if ((item.list?.size ?: 0) >= 5) {
                // Entries 0 to 4 fill TopOne, TopTwo, BotOne, BotTwo and BotThree in that order.
                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivTopOne).bindGift(item.list?.get(0)?.url, item
                    .list?.get(0)?.name)

                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivTopTwo).bindGift(item.list?.get(1)?.url, item
                    .list?.get(1)?.name)

                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivBotOne).bindGift(item.list?.get(2)?.url, item
                    .list?.get(2)?.name)

                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivBotTwo).bindGift(item.list?.get(3)?.url, item
                    .list?.get(3)?.name)

                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivBotThree).bindGift(item.list?.get(4)?.url, item
                    .list?.get(4)?.name)

                // The listener classes are attached to the slots in the same order the entries
                // were bound above. Reordering slots in one block without the other would pair a
                // click with a different gift.
                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivTopOne).setOnClickListener(
                    FirstGiftClickListener(
                        this@NewUserGiftAdapter, item, helper
                    )
                )
                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivTopTwo).setOnClickListener(
                    SecondGiftClickListener(
                        this@NewUserGiftAdapter, item, helper
                    )
                )
                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivBotOne).setOnClickListener(
                    ThirdGiftClickListener(
                        this@NewUserGiftAdapter, item, helper
                    )
                )
                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivBotTwo).setOnClickListener(
                    FourthGiftClickListener(
                        this@NewUserGiftAdapter, item, helper
                    )
                )
                helper.getView<NewUserGiftView>(com.ixvavel.xjj.R.id.ivBotThree).setOnClickListener(
                    FifthGiftClickListener(
                        this@NewUserGiftAdapter, item, helper
                    )
                )

            }
        }
    }
}
