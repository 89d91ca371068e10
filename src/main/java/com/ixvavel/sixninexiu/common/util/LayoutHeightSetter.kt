/*
 * Runnable with the same body as LayoutHeightResetter: it sets the chat list height to
 * owner.position, keeps the list above mrroot, and throws NullPointerException when the list or
 * its params are null.
 */
package com.ixvavel.sixninexiu.common.util

import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R

/**
 * 设置布局高度
 */
internal class LayoutHeightSetter(private val owner: BiddingCommodityPanel) : Runnable {

    override fun run() {
        val layoutParams = owner.chatListView?.layoutParams ?: throw NullPointerException(
                "null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")
        val relativeLayoutParams = layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.addRule(RelativeLayout.ABOVE, R.id.mrroot)
        relativeLayoutParams.height = owner.position
        owner.chatListView?.layoutParams = relativeLayoutParams
    }
}
