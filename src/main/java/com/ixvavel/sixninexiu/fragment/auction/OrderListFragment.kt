/*
 * Lists the user's auction orders page by page. onViewCreated sets the title, attaches an
 * OrderAdapter that starts empty, loads page 0 and wires the pull-to-refresh, load-more and
 * StateView listeners. The refresh and load-more listeners call back into requestOrders.
 * requestOrders sets pageNumber and hands the request to OrderListCallback together with the
 * cleanData flag, so pageNumber is the state shared between these calls. Tapping an order opens
 * its detail page.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.auction.OrderAdapter
import com.ixvavel.sixninexiu.bean.AuctionOrderData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView

/**
 * 竞拍订单列表fragment
 *
 */
class OrderListFragment : BaseBroadcastFragment() {

    /**
     * Zero-based page last requested; requestOrders resets it on refresh and advances it on
     * load-more.
     */
    var pageNumber: Int = 0
    //全部订单
    lateinit var orderAdapter: OrderAdapter
    //请求服务器订单数据
    fun requestOrders(cleanData: Boolean) {
        if (cleanData) {
            pageNumber = 0
        } else {
            // A load-more moves to the next page first, so the first load-more after a refresh
            // requests page 1; a failed one takes it back (OrderListCallback).
            pageNumber++
        }
        val requestParam = NSRequestParams()
        requestParam.put("page", pageNumber)
        // The response goes to OrderListCallback, which receives this fragment and whether the
        // request was a refresh.
        SixNineClient.getInstance().getAsync(
            "https://api.showroom.example/shopMall/shopMall/getMyOrderList",
            requestParam,
            OrderListCallback(this, cleanData)
        )
    }

    override fun createContentView(inflater: LayoutInflater?): View {
        // The !! throws if no inflater is passed, and the view is inflated with no parent.
        return inflater?.inflate(R.layout.fragment_order_list, null)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireView().findViewById<TextView>(R.id.title)
        title.text = "我的订单"
        val rvOrderList = requireView().findViewById<RecyclerView>(R.id.rv_auction_order_list)
        rvOrderList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val goodsData: ArrayList<AuctionOrderData> = arrayListOf()
        orderAdapter = OrderAdapter(context!!, goodsData)
        rvOrderList?.adapter = orderAdapter
        // The first page is requested only after the adapter is attached.
        requestOrders(true)
        //SmartRefreshLayout 刷新监听器
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srl_auction_list)
        smartRefreshLayout?.setOnRefreshListener(OrderListRefreshListener(this))
        smartRefreshLayout?.setOnLoadMoreListener(OrderListLoadMoreListener(this))
        //订单Item单击监听
        orderAdapter.itemClickListener = { _, data ->
            val intent = Intent(context, SubPageActivity::class.java)
            intent.putExtra("CLASSFRAMENT", AuctionOrderDetailFragment::class.java)
            val bundle = Bundle()
            bundle.putParcelable("order", data)
            bundle.putInt("from_type", 3)
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
        //StateView 设置刷新监听器
        val stateView = requireView().findViewById<StateView>(R.id.sv_state_view)
        // StateRefreshListener receives this fragment, like the refresh and load-more listeners.
        stateView?.setOnRefreshListener(StateRefreshListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
