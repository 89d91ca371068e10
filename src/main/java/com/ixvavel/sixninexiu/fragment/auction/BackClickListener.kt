package com.ixvavel.sixninexiu.fragment.auction

import android.view.View

/** The title back button does what the back key does: an unpaid order asks before leaving. */
class BackClickListener(private val fragment: AuctionOrderDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.confirmGiveUp()
    }
}
