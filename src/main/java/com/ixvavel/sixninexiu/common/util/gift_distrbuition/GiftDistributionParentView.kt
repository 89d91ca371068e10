/*
 * Hosts two GiftDistributionChildView slots, top and bottom, inflated from a layout, and routes
 * gift messages to them. A message continuing a combo already on screen goes to that slot through
 * findAvailableSlot and dispatchToSlot. A new message starts on the first idle slot, with the top
 * slot preferred. Slot state such as currentChatMessage and currentPlayStatus lives in the
 * children and is changed by their animation listeners. Each child's end callback forwards to
 * allPlayEndListener, so one owner, the queue, is told whenever either slot frees up.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage

/**
 * 连续礼物播放管理父布局
 * 管理礼物播放的
 */
class GiftDistributionParentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Single callback shared by both slots; it does not say which slot finished, and assigning it
     * again replaces the previous owner.
     */
    var allPlayEndListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mb_live_gift_disribution_parent, this)
        findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).playEndListener = {
            allPlayEndListener?.invoke()
        }
        findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).playEndListener = {
            allPlayEndListener?.invoke()
        }
    }


    /**
     * Returns 1 for top, 2 for bottom and 0 for no match or a null msg. A slot matches only when
     * hit_time, uid, gid, dstuid and giftCount are all equal and the incoming hit_count is
     * strictly higher. For example, if top shows count 3, an incoming count of 5 gives 1, while a
     * repeated 3 or a late 2 gives 0. The top slot is checked first, so it wins if both slots
     * match.
     */
    fun findAvailableSlot(msg: ChatMessage?): Int {

        if (msg == null) return 0

        /**
         * 查找第一个数据一样的index的可以复用位置
         */

        if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentChatMessage != null
            &&
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentChatMessage?.hit_time == msg.hit_time
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentChatMessage?.uid == msg.uid
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentChatMessage?.gid == msg.gid
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentChatMessage?.dstuid == msg.dstuid
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentChatMessage?.giftCount == msg.giftCount
            && (findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentChatMessage?.hit_count ?: 0) < msg.hit_count
        ) {
            return 1
        } else if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentChatMessage != null
            &&
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentChatMessage?.hit_time == msg.hit_time
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentChatMessage?.uid == msg.uid
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentChatMessage?.gid == msg.gid
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentChatMessage?.dstuid == msg.dstuid
            && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentChatMessage?.giftCount == msg.giftCount
            && (findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentChatMessage?.hit_count
                ?: 0) < msg.hit_count
        ) {
            return 2
        } else {
            return 0
        }

    }

    /**
     * Calls findAvailableSlot up to twice; a result of 0 updates nothing and the message is not
     * kept here.
     */
    fun dispatchToSlot(chatMessage: ChatMessage) {
        if (findAvailableSlot(chatMessage) == 1)
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).updateGift(
                chatMessage
            )
        else if (findAvailableSlot(chatMessage) == 2)
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).updateGift(
                chatMessage
            )
    }

    /**
     * If neither slot is idle the message is not played or stored, so callers check hasIdleSlot
     * first or queue the message themselves.
     */
    fun playOnIdleSlot(chatMessage: ChatMessage) {
        if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentPlayStatus == GiftAnimationHelper.STATUS_IDLE) {
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).setDataAndStartAnim(
                chatMessage
            )
        } else if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentPlayStatus == GiftAnimationHelper.STATUS_IDLE) {
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).setDataAndStartAnim(
                chatMessage
            )
        }
    }

    fun hasIdleSlot():Boolean{
        return  findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentPlayStatus == GiftAnimationHelper.STATUS_IDLE
                || findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentPlayStatus == GiftAnimationHelper.STATUS_IDLE
    }



}
