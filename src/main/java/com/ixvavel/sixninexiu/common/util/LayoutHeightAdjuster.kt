/*
 * Runnable that shrinks the owner's chat list. It keeps the list above the mrroot view and saves
 * the list's current height in owner.position. It then sets the height to that value minus
 * owner.layoutParams height, so 800 and 300 give 500. It throws NullPointerException when the list
 * or its layout params are null.
 */
package com.ixvavel.sixninexiu.common.util

import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R

/**
 * 布局高度调整
 */
internal class LayoutHeightAdjuster(private val owner: BiddingCommodityPanel) : Runnable {

    override fun run() {
        val layoutParams2 = owner.chatListView?.layoutParams ?: throw NullPointerException(
                "null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")
        val layoutParams = layoutParams2 as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.mrroot)
        owner.position = layoutParams.height
        layoutParams.height = owner.position - owner.layoutParams!!.height
        owner.chatListView?.layoutParams = layoutParams
    }
}
