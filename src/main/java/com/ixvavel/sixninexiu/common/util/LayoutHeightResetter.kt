/*
 * Runnable that puts the chat list back to the height saved in owner.position and keeps it above
 * mrroot, so a list that LayoutHeightAdjuster shrank from 800 to 500 returns to 800; null list
 * params throw NullPointerException.
 */
package com.ixvavel.sixninexiu.common.util

import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R

/**
 * 重设布局高度
 */
internal class LayoutHeightResetter(private val owner: BiddingCommodityPanel) : Runnable {

    override fun run() {
        val layoutParams = owner.chatListView?.layoutParams ?: throw NullPointerException(
                "null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")
        val relativeLayoutParams = layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.addRule(RelativeLayout.ABOVE, R.id.mrroot)
        relativeLayoutParams.height = owner.position
        owner.chatListView?.layoutParams = relativeLayoutParams
    }
}
