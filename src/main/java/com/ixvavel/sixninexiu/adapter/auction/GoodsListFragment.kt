/*
 * Shows the auction or fixed-price goods of one room in a pull-to-refresh list. The list type and
 * room id come from the arguments that newInstance sets, and onViewCreated reads them. It then
 * builds GoodsAdapter, wires its click lambdas, and starts the first loadGoodsList. A later load
 * can come from a pull-to-refresh, from the StateView retry listener, or from an
 * ACTION_BIDDING_COMMODITY_REFRESH broadcast. Each load sends an async GET whose GoodsListCallback
 * writes the result back into goodsAdapter.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BidDetailsH5Activity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment
import com.ixvavel.sixninexiu.fragment.auction.AuctionOrderDetailFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener
import com.ixvavel.sixninexiu.view.StateView

class GoodsListFragment : BaseSimpleBroadcastFragment(), OnRefreshListener {

    companion object Factory {
        const val TYPE_AUCTION = 1
        const val TYPE_FIXED_PRICE = 2

        /**
         * The argument keys "goods_list_type" and "room_id" must match the ones read in
         * onViewCreated.
         */
        fun newInstance(type: Int, rid: String): GoodsListFragment {
            val bundle = Bundle()
            bundle.putInt("goods_list_type", type)
            bundle.putString("room_id", rid)
            val fragment = GoodsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This holds TYPE_AUCTION until onViewCreated reads the arguments.
     */
    private var goodsListType = TYPE_AUCTION

    /**
     * This is set only when arguments exist, so loadGoodsList would throw
     * UninitializedPropertyAccessException if the fragment was not created through newInstance.
     */
    private lateinit var roomId: String

    /**
     * This is created in onViewCreated; GoodsListCallback reads it to replace the list.
     */
    lateinit var goodsAdapter: GoodsAdapter

    /**
     * 加载商品列表
     */
    fun loadGoodsList() {
        // The request carries the list type and the room id; the response goes to
        // GoodsListCallback, which holds a reference to this fragment.
        val nsRequestParams = NSRequestParams()
        nsRequestParams.put("type", goodsListType)
        nsRequestParams.put("rid", roomId)
        SixNineClient.getInstance().getAsync(
            "https://api.liveapp.example/shopMall/shopMall/getGoodsList",
            nsRequestParams,
            GoodsListCallback(this@GoodsListFragment)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_goods_list, container, false)
    }

    override fun onReceive(action: String?, groupType: Int, data: Bundle?) {
        super.onReceive(action, groupType, data)
        // The same action is added to the filter in setBroadcastFilter, so this broadcast reloads
        // the list.
        if ("ACTION_BIDDING_COMMODITY_REFRESH" == action) {
            loadGoodsList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            goodsListType = it.getInt("goods_list_type")
            // A missing room id becomes an empty string rather than null.
            roomId = it.getString("room_id", "")
        }
        view.findViewById<RecyclerView>(R.id.rv_goods_list).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter starts with an empty list until the first response arrives.
        goodsAdapter = GoodsAdapter(requireContext(), goodsListType, ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_goods_list).adapter = goodsAdapter
        // Only pull-to-refresh is enabled; there is no paging, so every load replaces the whole
        // list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)

        // A tap on a row with no logged-in user opens the login helper. When stock_num is zero or
        // negative it shows a stock toast. Otherwise it opens SubPageActivity hosting
        // AuctionOrderDetailFragment, with the item as a parcelable and from_type 1.
        goodsAdapter.mItemClickListener = { view, goodsInfo ->
            if (AppGlobals.currentUser == null) {
                AppUtils.initLoginHelperWithType(activity, 12)
            } else {
                if (goodsInfo.stock_num <= 0) {
                    ToastUtils2.showToast("库存不足")
                } else {
                    val intent = Intent(context, SubPageActivity::class.java)
                    intent.putExtra(
                        "CLASSFRAMENT",
                        AuctionOrderDetailFragment::class.java
                    )
                    val bundle = Bundle()
                    bundle.putParcelable("goods", goodsInfo)
                    bundle.putInt("from_type", 1)
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }
            }
        }
        // Buy-now also requires login, then opens BidDetailsH5Activity with the item and this list
        // type.
        goodsAdapter.mBuyNowListener = { view, goodsInfo ->
            if (AppGlobals.currentUser == null) {
                AppUtils.initLoginHelperWithType(activity, 12)
            } else {
                BidDetailsH5Activity.start(context,goodsInfo,goodsListType)
            }
        }
        // Both lambdas are assigned before the first load, so rows bound from the response already
        // have them.
        loadGoodsList()
        // The StateView refresh listener gets this fragment, so a retry from the empty state can
        // trigger a reload.
        requireView().findViewById<StateView>(R.id.sv_state_view)?.run{
            setOnRefreshListener(StateRefreshListener(this@GoodsListFragment))
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.addAction("ACTION_BIDDING_COMMODITY_REFRESH")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A pull-to-refresh triggers a full reload, and GoodsListCallback finishes the refresh
     * animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadGoodsList()
    }
}
