/*
 * When run, places the host's chat list above the view with id mrroot and shrinks its height by
 * the panel's layout height, storing the old height in position.
 */
package com.ixvavel.sixninexiu.common.util

import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R

internal class LayoutAdjustTask(private val host: BiddingShopCallback) : Runnable {
    override fun run() {
        val layoutParams = host.host.chatListView.layoutParams
        val params = layoutParams as android.widget.RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ABOVE, R.id.mrroot)
        host.host.position = params.height
        // E.g. a 900 px list with a 300 px panel becomes 600 px.
        params.height = host.host.position - host.host.layoutParams.height
        host.host.chatListView.layoutParams = params
    }
}
