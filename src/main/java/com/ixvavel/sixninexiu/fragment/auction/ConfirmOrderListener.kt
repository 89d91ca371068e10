/*
 * On click, copies the loaded order's order_id to the clipboard. The !! throws if no order is
 * loaded.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.view.View

internal class ConfirmOrderListener(private val orderFragment: AuctionOrderDetailFragment) : View.OnClickListener {

	override fun onClick(v: View?) {
		orderFragment.copyToClipboard(orderFragment.order!!.order_id.toString())
	}
}
