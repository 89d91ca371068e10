package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.view.dialog.BiddingShopBidDialog

/**
 * When the bid dialog closes, the status view is swapped back for the buy button.
 */
internal class BidDialogCallback(private val host: BiddingCommodityPanel) : BiddingShopBidDialog.BidShopInterface {
    override fun onBidClosed() {
        ViewUtils.setGone(host.buyStatusView)
        ViewUtils.setVisible(host.buyButton)
    }
}
