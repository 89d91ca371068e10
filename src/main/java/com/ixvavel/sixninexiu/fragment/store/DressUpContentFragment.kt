/*
 * Shows one dress-up store tab's goods in a three-column grid and opens a purchase dialog when an
 * item is tapped. The tab comes from the arguments set by newInstance, and onViewCreated builds
 * the adapter over goodsList, which fetchGoods refills. The first fetch needs viewCreated and
 * userVisible both true and loaded false, so whichever of onViewCreated and setUserVisibleHint
 * runs second starts it. The refresh layout's listener and the dialog's buy-result callback both
 * lead back to fetchGoods.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.dressup.DressUpAdapter
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_dressup_content.*

class DressUpContentFragment : BaseFragment(), View.OnClickListener {
    fun getLogTag() = tag
    private val tag = "DressUpContentFragment"

    // Key under which newInstance stores the tab and onViewCreated reads it back.
    private var tabTypeKey = "key_tab_type"

    private var dressUpTab: DressUpTab? = null

    private lateinit var dressUpAdapter: DressUpAdapter

    // The adapter holds this same list, so fetchGoods changes it in place with clear and addAll
    // rather than assigning a new list.
    private var goodsList = mutableListOf<DressUpGoods>()

    private var viewCreated: Boolean = false

    private var userVisible: Boolean = false

    // Set only after a successful fetch, so after a failure the next visibility change tries
    // again.
    private var loaded = false



    // The tab travels as a Parcelable argument, which Android restores when it recreates the
    // fragment.
    fun newInstance(dressUpTab: DressUpTab): DressUpContentFragment {
        val bundle = Bundle()
        val fragment = DressUpContentFragment()
        bundle.putParcelable(tabTypeKey, dressUpTab)
        fragment.arguments = bundle
        return fragment
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_dressup_content, null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Grid cells recompute their width after a configuration change.
        dressUpAdapter.refreshItemWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        dressUpTab = arguments?.getParcelable<DressUpTab>(tabTypeKey)
        // The label lets the nested activity scope still reach the tab's id and pass the tab
        // itself to the dialog.
        dressUpTab?.run tab@{
            activity?.run {
                dressUpAdapter = DressUpAdapter(this, id, goodsList)
                // The list is this page's own; inside run the activity's lookup would find the
                // first page's list instead.
                this@DressUpContentFragment.dressup_recycle.layoutManager = GridLayoutManager(context, 3)
                this@DressUpContentFragment.dressup_recycle.adapter = dressUpAdapter
                dressUpAdapter.onItemClickListener = { goods, pos ->
                    if (!CommonUtil.isQuickClick()) {
                        // For this one badge id, an item in state 3 becomes state 1 when the
                        // app-wide dressUpState is 1. The change is made on the list item itself,
                        // so it lasts until the next fetch.
                        if (TextUtils.equals(goods.badge_id, "2022043001")) {
                            if (goods.state == 3) {
                                if(AppConfig.getInstance().dressUpState==1){
                                    goods.state=1
                                }
                            }

                        }
                        val dressUpBuyDialog = DressUpBuyDialog.create(this, this@tab, goods)
                        dressUpBuyDialog.show()
                        // Reload the tab's goods after a purchase
                        dressUpBuyDialog.setBuyResult {
                            fetchGoods(this@tab.id)
                        }
                    }
                }

            }
            // Handles the case where the page became visible before its view existed.
            if (userVisible && !loaded) {
                fetchGoods(id)
            }

            srl_dressup.setOnRefreshListener(TabRefreshListener(this, this@DressUpContentFragment))

        }


    }

    // Goods are loaded lazily, once the view exists and the page becomes visible
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // Handles the other order: if the view is not created yet, onViewCreated does the fetch
        // instead.
        if (viewCreated && userVisible && !loaded) {
            dressUpTab?.run {
                fetchGoods(id)
            }
        }
    }

    fun fetchGoods(tabId: Int) {
        // On failure the refresh indicator stops and a toast shows, but the old items stay.
        StoreHelper.getGoodsResultList(tabId, onSuccess = {
            goodsList.clear()
            srl_dressup?.finishRefresh()
            goodsList.addAll(it)
            dressUpAdapter.notifyDataSetChanged()
            loaded = true
        }, onFailure = { code, msg ->
            srl_dressup?.finishRefresh()
            ToastUtil2.showToast(msg)
        })
    }

}
