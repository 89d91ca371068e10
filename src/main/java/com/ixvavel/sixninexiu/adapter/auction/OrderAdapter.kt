/*
 * Renders AuctionOrderData entries as order rows with an order number, an auction badge, a status
 * label, a cover image, a name, a quantity and a price formatted to two decimals. Each bind
 * attaches an AuctionOrderClickListener built from this adapter, the row position and the order.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AuctionOrderData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ViewUtils
import java.text.DecimalFormat

class OrderAdapter(val context: Context, var orderList: ArrayList<AuctionOrderData>) :
    RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    /**
     * The owner assigns this lambda, which takes a position and an order.
     */
    var itemClickListener: ((Int, AuctionOrderData) -> Unit)? = null

    /**
     * The pattern always prints two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    val decimalFormat = DecimalFormat("0.00")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_auction_order, parent, false)
        return OrderViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val auctionOrderData = orderList[position]
        holder.view.findViewById<TextView>(R.id.tv_order_id).text = "订单编号：${auctionOrderData.order_id}"
        // Only sell_type "1" shows the auction badge; any other value hides it.
        if (auctionOrderData.sell_type == "1") {
            //竞拍商品
            ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_order_is_auction))
        } else {
            ViewUtils.setGone(holder.view.findViewById<ImageView>(R.id.iv_order_is_auction))
        }

        // Status codes "0" to "4" map to labels; any other value leaves the label as the recycled
        // row last showed it.
        when (auctionOrderData.status) {
            "0" -> {
                //待支付
                holder.view.findViewById<TextView>(R.id.tv_order_state).text = "待支付"
            }
            "1" -> {
                //已支付
                holder.view.findViewById<TextView>(R.id.tv_order_state).text = "已支付"
            }
            "2" -> {
                //已取消
                holder.view.findViewById<TextView>(R.id.tv_order_state).text = "已取消"
            }
            "3" -> {
                //已退款
                holder.view.findViewById<TextView>(R.id.tv_order_state).text = "已退款"
            }
            "4" -> {
                //已发货
                holder.view.findViewById<TextView>(R.id.tv_order_state).text = "已发货"
            }
        }
        ImageLoader.loadRoundedUrlWithDefault(
            context,
            auctionOrderData.img1,
            holder.view.findViewById(R.id.iv_order_goods_cover),
            R.drawable.icon_personal_default_bg,
            SizeUtils.dp2px(4f)
        )
        holder.view.findViewById<TextView>(R.id.tv_order_goods_name).text =
            auctionOrderData.goods_name
        holder.view.findViewById<TextView>(R.id.tv_order_goods_number).text =
            "x${auctionOrderData.count}"

        var amount = auctionOrderData.amount

        // An empty or null amount becomes "0" and displays as "0.00". A non-numeric string would
        // make toFloat throw NumberFormatException.
        if (TextUtils.isEmpty(amount)){
            amount = "0"
        }

        holder.view.findViewById<TextView>(R.id.tv_order_goods_price).text =
            decimalFormat.format(amount?.toFloat())
        // The listener captures the position at bind time, so it can go stale if the list changes
        // without a rebind.
        holder.view.setOnClickListener(AuctionOrderClickListener(this,position,auctionOrderData))
    }

    class OrderViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
