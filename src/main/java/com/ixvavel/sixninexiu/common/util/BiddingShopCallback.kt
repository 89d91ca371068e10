/*
 * Handles the bidding-shop response for BiddingCommodityPanel. On status 200 it parses "data" into
 * BiddingShopInfo and copies the id, prices and deposit into the panel. It then fills the image,
 * name and price views, starts the countdown, and schedules a layout adjustment. Failures change
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BiddingShopInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.view.dpToPx
import org.json.JSONObject

class BiddingShopCallback(val host: BiddingCommodityPanel) : OkHttpJsonResponseHandler<BaseResultInfo>(){
    override fun onSuccess(
        statusCode: Int,
        json: String?,
        msg: String?,
        result: BaseResultInfo?
    ) {
        // A panel with no activity gets no updates.
        val activity = host.activity ?: return
        if (statusCode == 200) {
            // The root is shown before data is checked, so a response without data shows the root
            // but not shopInfoLayout.
            ViewUtils.setVisible(host.root)
            val obj = JSONObject(json)
            if (obj.optJSONObject("data") == null) return
            val data = GsonUtils.fromJson2(
                obj.optString("data"),
                BiddingShopInfo::class.java
            )
            host.listener?.setVisible(true)
            ViewUtils.setVisible(host.shopInfoLayout)
            host.goodsId = data.goods_id.toLong()
            host.incrementPrice = data.incrby_price
            host.currentPrice = data.amount
            host.depositCoin = data.deposit_coin

            ImageLoader.loadRoundedUrlWithDefault(
                activity, data.img1,
                host.shopImage, 0, dpToPx(activity, 6f)
            )
            host.shopNameView?.text = data.goods_name
            host.startCountdown(data.down_time)
            host.shopPriceView?.text = "¥ ${data.amount}"
            // LayoutAdjustTask runs 600 ms later on the chat list's queue, and it is not posted if
            // chatListView is null.
            host.chatListView?.postDelayed(LayoutAdjustTask(this), 600)
        }
    }

    override fun onFailure(statusCode: Int, msg: String?) {
    }
}
