/*
 * Shows a titled page whose back button closes it. start is the way in: it puts the goods and the
 * list type into the launching intent.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BiddingShopInfo

/** The auction goods' buy-now page, opened with the goods ("goods") and the list type. */
class BidDetailsH5Activity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_bid_details_h5)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.bid_details_title)
    }

    companion object {
        fun start(context: Context?, goods: BiddingShopInfo, goodsListType: Int) {
            // A null context makes start return at once, before any intent is built.
            val intent = Intent(context ?: return, BidDetailsH5Activity::class.java)
            intent.putExtra("goods", goods)
            intent.putExtra("goods_list_type", goodsListType)
            context.startActivity(intent)
        }
    }
}
