/*
 * Shows subscribed live rooms in a two-span grid backed by the items list and loaded through a
 * presenter. initView wires the StateView, adapter, layout manager and the scroll, load-more and
 * pull-refresh handlers. initData, onRefreshView and the pull handler all send the same
 * onExtraLoaded("17", 0) request. The presenter answers through onResult or onFailure, which end
 * the refresh, update items and hasMoreData, and set the StateView state.
 */
package com.ixvavel.sixninexiu.fragment.discovery

import com.ixvavel.sixninexiu.fragment.BackClickListener
import android.widget.FrameLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.SubscribeLiveAdapter
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.NetworkUtils
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.fragment.discovery.advertise.ExtraContract
import com.ixvavel.sixninexiu.fragment.discovery.channel.FollowListPresenter
import com.ixvavel.sixninexiu.mvp.MVPBaseFragment
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import org.jetbrains.anko.support.v4.withArguments

/**
 * 订阅的直播类
 */
class SubscribeLiveFragment : MVPBaseFragment<ExtraContract.ExtraPresenter, FollowListPresenter>(), ExtraContract.ExtraPresenter, StateView.OnRetryListener {

    private val logTag = SubscribeLiveFragment::class.java.simpleName
    lateinit var adapter: SubscribeLiveAdapter
    private var stateView: StateView? = null
    /**
     * Incremented after each non-empty result; the refresh handler resets it to 0.
     */
    var pageIndex = 0
    internal val items = java.util.ArrayList<SubscribeAnchorInfo>()
    private var canRefresh = true
    /**
     * Becomes false only when a result carries no data; every other result and every failure set
     * it back to true.
     */
    internal var hasMoreData = true

    companion object {
        val keyType = "type"
        /**
         * Builds a fragment whose "type" argument is 1; it is declared var, so it can be
         * reassigned.
         */
        var factory: () -> SubscribeLiveFragment = {
            val fragment = SubscribeLiveFragment()
            fragment.withArguments(Pair(keyType, 1))

            fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_subscribe_live_layout
    }

    override fun initView() {
        LogUtil2.debug(logTag, "----init----")
        stateView = rootView?.findViewById<StateView>(com.ixvavel.xjj.R.id.sv_state_view)!!
        stateView!!.setOnRefreshListener(this)

        adapter = SubscribeLiveAdapter(items)
        adapter.setPreLoadNumber(1)
        adapter.setUpFetchEnable(false)
        adapter.setOnItemChildClickListener(SubscribeItemClickListener(this))

        recyclerView.adapter = adapter

        val gridLayoutManager = WrapContentGridLayoutManager(activity
                ?: AppGlobals.appContext, 2)
        // Each item's share of the two spans per row comes from GridSpanSizeLookup.
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(this)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.setHasFixedSize(false)

        recyclerView.addOnScrollListener(SubscribeScrollListener(this))

        ptrClassicFrameLayout.setLoadMoreEnable(true)
        ptrClassicFrameLayout.setAutoLoadMoreEnable(true)
        ptrClassicFrameLayout.setOnLoadMoreListener(FollowLoadMoreListener(this))
        ptrClassicFrameLayout.setPtrHandler(SubscribeRefreshHandler(this))


        rootView?.findViewById<FrameLayout>(R.id.fl_back)?.let {
            it.setOnClickListener(BackClickListener(this))
        }

    }

    /**
     * Leaves hasMoreData true so loading can be tried again. Without a network, a no-network toast
     * follows the error toast, and the empty view shows only if items is empty.
     */
    override fun onFailure(statusCode: Int, errorMsg: String) {
        ToastUtils.showToastWithContext(activity, errorMsg)
        refreshCompleteAction.invoke()
        hasMoreData = true
        if (NetworkUtils.isNetworkAvailable()) {
            RefreshStateHelper.updateStateByData(stateView, items, false)
        } else {
            ToastUtils.showToast(AppGlobals.appContext.resources.getString(R.string.request_no_network))
            RefreshStateHelper.showEmptyIfNoData(stateView, items)
        }
    }

    override fun initData() {
        RefreshStateHelper.hideEmptyIfHasData(stateView, items)
        presenter?.onExtraLoaded("17", 0)
    }


    override fun onRefreshView() {
        RefreshStateHelper.hideEmptyIfHasData(stateView, items)
        presenter?.onExtraLoaded("17", 0)
    }


    override fun onResult(statusCode: Int, rawJsonResponse: String, data: Any?, refreshFlag: Int?) {
        refreshCompleteAction.invoke()
        // data must be a SubscribeResultInfo; any other value makes this cast throw.
        val subscribeResultInfo = data as SubscribeResultInfo
        hasMoreData = true
        LogUtil2.info(logTag, "${subscribeResultInfo.data}")
        // A result that arrives while the fragment has no activity changes nothing beyond ending
        // the refresh.
        if (activity != null) {
            if (subscribeResultInfo.data != null && subscribeResultInfo.data.size > 0) {
                RefreshStateHelper.updateStateByData(stateView, items, true)

                // Tags every received entry as itemType 1, setting them apart from the footer
                // entries of type 2.
                for (i in 0 until subscribeResultInfo.data.size) {
                    (subscribeResultInfo.data[i] as SubscribeAnchorInfo).itemType = 1
                }

                LogUtil2.info(logTag, subscribeResultInfo.data.toString())
                // A refreshFlag of 0 replaces the list; null or any other value appends. With 4
                // items and 2 new ones, flag 0 leaves 2 and flag 1 leaves 6.
                if (refreshFlag == null || refreshFlag != 0) {
                    items.addAll(subscribeResultInfo.data)
                    adapter.notifyDataSetChanged()
                } else {
                    items.clear()
                    items.addAll(subscribeResultInfo.data)
                    adapter.notifyDataSetChanged()
                }
                pageIndex++
            } else {
                RefreshStateHelper.updateStateByData(stateView, items, false)
                hasMoreData = false
            }
        }
    }

    /**
     * Appends a placeholder of itemType 2 without notifying the adapter, so the caller has to
     * notify it.
     */
    internal fun addFooterItem() {
        val footerBean = SubscribeAnchorInfo()
        footerBean.itemType = 2
        items.add(footerBean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
