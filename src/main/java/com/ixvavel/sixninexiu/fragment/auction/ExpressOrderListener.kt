/*
 * On click, copies the loaded order's express_order value to the clipboard. The !! throws if no
 * order is loaded.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.view.View

internal class ExpressOrderListener(private val orderFragment: AuctionOrderDetailFragment) : View.OnClickListener {

	override fun onClick(v: View?) {
		orderFragment.copyToClipboard(orderFragment.order!!.express_order.toString())
	}
}
