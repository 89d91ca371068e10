/*
 * Handles a tap on the bid dialog's increase control. It takes the larger of the dialog's cached
 * price and the shown price, then adds the dialog's step. A result below the starting price is
 * refused; otherwise the result is written back to both the price label and the cache.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtils

class BidIncrementClickListener(
    private val dialog: BiddingShopBidDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val priceString = dialog.findViewById<TextView>(R.id.tv_num_price)?.text.toString()
        // An empty label counts as 0.0, so the cache alone decides. Any other non-numeric text
        // makes toFloat throw.
        val baseText = if (TextUtils.isEmpty(priceString)) "0.0" else priceString

        val cacheValue = dialog.cache.toFloat()
        val inputValue = baseText.toFloat()

        // Example: cache 100, label 80 and step 10 give 110.
        val effectiveValue = if (cacheValue > inputValue) cacheValue else inputValue
        val incrementedPrice = effectiveValue + dialog.incrbyPrice.toFloat()

        if (incrementedPrice < dialog.starPrice.toFloat()) {
            ToastUtils.showToastMessage("不能高于起拍价！")
        } else {
            dialog.findViewById<TextView>(R.id.tv_num_price).text = dialog.trimZero(incrementedPrice)
            // The cache stores the df-formatted value, so the next tap starts from it.
            dialog.cache = dialog.df.format(incrementedPrice)
        }
    }
}
