/*
 * Binds BiddingShopInfo items into rows of the item_auction_goods layout, using one layout for
 * auction goods and another for fixed-price goods depending on whether goodsType equals
 * GoodsListFragment.TYPE_AUCTION. The fragment that owns the adapter replaces goodsList and calls
 * notifyDataSetChanged when a response arrives, and it assigns the two optional click lambdas.
 * Each bind passes this adapter, the holder and the current item to BiddingShopDetailClickListener
 * for the whole row and, for fixed-price goods only, to BiddingShopClickListener for the buy-now
 * button.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BiddingShopInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ViewUtils
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * goodsList is a var so the network callback can swap in a whole new list; it must be followed by
 * a notify call, because position indexes it directly.
 */
class GoodsAdapter(val context: Context, val goodsType: Int, var goodsList: List<BiddingShopInfo>) :
    RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {

    /**
     * Both lambdas stay null until the owning fragment assigns them in its onViewCreated.
     */
    var mItemClickListener: ((View, BiddingShopInfo) -> Unit)? = null
    var mBuyNowListener: ((View, BiddingShopInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_auction_goods, parent, false)
        return GoodsViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val biddingShopInfo = goodsList[position]
        ImageLoader.loadRoundedUrlWithDefault(
            context,
            biddingShopInfo.img1,
            holder.view.findViewById<ImageView>(R.id.iv_goods_cover),
            R.drawable.icon_personal_default_bg,
            SizeUtils.dp2px(4f)
        )
        holder.view.findViewById<TextView>(R.id.tv_goods_name).text = biddingShopInfo.goods_name
        //拍卖状态1未开始2竞拍中3已结束
        when (biddingShopInfo.auction_type) {
            1 -> {
                holder.view.findViewById<TextView>(R.id.tv_goods_auction_state).text = "未开始"
                holder.view.findViewById<TextView>(R.id.tv_goods_auction_state)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
            2 -> {
                holder.view.findViewById<TextView>(R.id.tv_goods_auction_state).text = "竞拍中"
                holder.view.findViewById<TextView>(R.id.tv_goods_auction_state)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_ff567b))
            }
            3 -> {
                holder.view.findViewById<TextView>(R.id.tv_goods_auction_state).text = "已结束"
                holder.view.findViewById<TextView>(R.id.tv_goods_auction_state)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
        }
        // Each branch sets the visibility of the same three views, so a recycled row from the
        // other goods type is reset. The price field shows amount for auctions and fixed_price
        // otherwise.
        if (goodsType == GoodsListFragment.TYPE_AUCTION) {
            //竞拍商品
            ViewUtils.setGone(holder.view.findViewById<RoundTextView?>(R.id.tv_buy_now))
            ViewUtils.setVisible(holder.view.findViewById<TextView?>(R.id.txt_current_price))
            ViewUtils.setVisible(holder.view.findViewById<TextView?>(R.id.tv_goods_raise_price))
            holder.view.findViewById<TextView>(R.id.tv_current_price).text =
                biddingShopInfo.amount.toString()
            holder.view.findViewById<TextView>(R.id.tv_goods_raise_price).text =
                "加价幅度¥" + biddingShopInfo.incrby_price
        } else {
            //一口价商品 隐藏加价幅度 显示立即购买按钮
            ViewUtils.setVisible(holder.view.findViewById<RoundTextView?>(R.id.tv_buy_now))
            ViewUtils.setGone(holder.view.findViewById<TextView?>(R.id.txt_current_price))
            ViewUtils.setGone(holder.view.findViewById<TextView>(R.id.tv_goods_raise_price))
            holder.view.findViewById<TextView>(R.id.tv_current_price).text =
                biddingShopInfo.fixed_price.toString()
            // Only fixed-price rows get a buy-now listener, because in auction rows the button is
            // gone.
            holder.view.findViewById<RoundTextView>(R.id.tv_buy_now)
                .setOnClickListener(BiddingShopClickListener(this,holder,biddingShopInfo))
        }
        // The listener is replaced on every bind, so it always carries the item currently at this
        // position.
        holder.view.setOnClickListener(BiddingShopDetailClickListener(this,holder,biddingShopInfo))
    }

    /**
     * The holder keeps only the root view, so each bind looks up its children again with
     * findViewById.
     */
    class GoodsViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
