/*
 * Handles a click on the bidding panel's bid control. The first time, it shows a service
 * description dialog and sets the config flag. After that, it builds a bid dialog on the host
 * panel and attaches a callback. It then shows the dialog with the goods id, prices and deposit,
 * and swaps the buy button for the status view.
 */
package com.ixvavel.sixninexiu.common.util

import android.view.View
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog
import com.ixvavel.sixninexiu.view.dialog.BiddingShopBidDialog

internal class BiddingClickListener(private val host: BiddingCommodityPanel) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isDoubleClick()) return

        // The flag is set only after the description dialog has actually been shown, so a
        // finishing activity leaves it false for the next click.
        if (!AppConfig.getInstance().bidingBidFirst) {
            if (!host.activity.isFinishing) {
                BiddingServiceDescriptionDialog(host.activity).show()
                AppConfig.getInstance().bidingBidFirst = true
            }
        } else {
            if (!host.activity.isFinishing) {
                host.bidDialog = BiddingShopBidDialog(host.activity)
            }
            host.listener?.setActive(true)
            host.bidDialog?.bidShopInterface = BidDialogCallback(host)
            host.bidDialog?.showDialog(
                host.goodsId.toString(),
                host.currentPrice,
                host.incrementPrice,
                host.depositCoin
            )
            ViewUtils.setVisible(host.buyStatusView)
            ViewUtils.setGone(host.buyButton)
        }
    }
}
