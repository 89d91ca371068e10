/*
 * Lowers the bid shown in the bidding dialog by the dialog's increment on each click, starting
 * from the larger of the cached and shown prices, rejecting results below starPrice and storing
 * the new value back in cache.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtils

class BidPriceClickListener(private val dialog: BiddingShopBidDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        var bidPrice = dialog.findViewById<TextView>(R.id.tv_num_price)?.text.toString()
        if (TextUtils.isEmpty(bidPrice)) {
            bidPrice = 0.0f.toString()
        }
        // Example: cache 50, shown 45, increment 10 gives 40; with starPrice 45 a toast is shown
        // and neither the text nor the cache changes.
        val tempPrice = if (dialog.cache.toFloat() > bidPrice.toFloat()) dialog.cache.toFloat() else bidPrice.toFloat()
        val bPrice = tempPrice - dialog.incrbyPrice.toFloat()
        if (bPrice < dialog.starPrice.toFloat()) {
            ToastUtils.showToastMessage("不能低于已出价格！")
            return
        }
        dialog.findViewById<TextView>(R.id.tv_num_price).text = dialog.trimZero(bPrice)
        dialog.cache = dialog.df.format(bPrice)
    }
}
