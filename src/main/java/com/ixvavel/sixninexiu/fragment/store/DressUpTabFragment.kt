/*
 * Shows a three-column grid of the user's own dress-up goods for one tab and tracks which of them
 * are being worn. The tab comes in as a parcelable argument from create. onViewCreated builds the
 * grid and its click handling, and goods load only once the view exists and the fragment is
 * visible. Loaded goods fill goodsList, which the adapter shares, and entries with isactive 1 fill
 * selectedGoods. Clicking an item opens MyDressUpDialog, whose callback adjusts the active flags
 * and selectedGoods, then hands the tab and selection to changeListener. On the badge tab several
 * items can be selected at once; every other tab keeps one.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.dressup.DressUpTabAdapter
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_my_dressup_child.*

/**
 * 装扮中心选项卡Fragment
 */
class DressUpTabFragment: BaseFragment() {

    // create stores the tab in the arguments bundle under DRESS_UP_TAB_KEY, and onViewCreated
    // reads it back from there.
    companion object {
        const val DRESS_UP_TAB_KEY = "dress_up_tab"

        fun create(dressupTab: DressUpTab): DressUpTabFragment {
            val fragment = DressUpTabFragment()
            val bundle = Bundle()
            bundle.putParcelable(DRESS_UP_TAB_KEY, dressupTab)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var dressUpTab: DressUpTab?= null

    // viewCreated and userVisible gate loadGoods: it runs only once both are true, called from
    // whichever of onViewCreated or setUserVisibleHint sets the second one.
    private var viewCreated = false

    private var userVisible = false

    private lateinit var dressupAdapter: DressUpTabAdapter

    private val goodsList: MutableList<DressUpGoods> = arrayListOf()

    // Goods currently worn from this tab. This same list object, not a copy, is passed to
    // changeListener.
    val selectedGoods: MutableList<DressUpGoods> = arrayListOf()

    // Receives the tab, the selection (or null when the tab has no goods), and the isUse flag,
    // which load results always pass as true.
    var changeListener: ((DressUpTab, List<DressUpGoods>?, Boolean)->Unit) ?= null

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_my_dressup_child, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dressUpTab = arguments?.getParcelable(DRESS_UP_TAB_KEY)
        dressUpTab?.let { dressUpTab->
            context?.let {context ->
                rv_my_dressup.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                // The adapter holds goodsList itself, so clearing and refilling that list and then
                // notifying redraws the grid.
                dressupAdapter = DressUpTabAdapter(context, dressUpTab.id, goodsList)
                rv_my_dressup.adapter = dressupAdapter
                dressupAdapter.itemClickListener = setItemClickListener@{ goods, position->
                    AppGlobals.currentUser?.let {
                        //网页直播间装饰鉴权
                        if (it.is_anchor == 1) {
                            // For anchors on the badge tab, any badge whose badge_id differs from
                            // this fixed id only shows a toast and opens no dialog.
                            if (this@DressUpTabFragment.dressUpTab?.id == StoreHelper.TYPE_BADGE && !TextUtils.equals("20200720003", goods.badge_id)) {
                                ToastUtil2.showToast("该徽章只能在网页直播间展示，无法在App直播间中展示")
                                return@setItemClickListener
                            }
                        }
                        MyDressUpDialog.createDressUpDialog(context, dressUpTab, goods, selectedGoods) { changeTab, changeGoods, isUse->
                            if (isUse) {
                                AppUtils.logMessage("穿戴成功")
                            } else {
                                AppUtils.logMessage("取消穿戴成功")
                            }
                            // After the dialog reports a change, other active goods are cleared
                            // and the grid is refreshed. The selection is then updated before the
                            // listener sees it.
                            deactivateOthers(position)
                            dressupAdapter.notifyDataSetChanged()
                            updateSelection(changeGoods, isUse)
                            changeListener?.invoke(changeTab, selectedGoods, isUse)
                        }.show()
                    }
                }
            }
        }
        viewCreated = true
        if (userVisible) {
            loadGoods()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // This runs again on every change to visible, so each return to the tab fetches the goods
        // again.
        if (viewCreated && userVisible) {
            loadGoods()
        }
    }

    fun loadGoods() {
        dressUpTab?.let {tab->
            StoreHelper.getMyDressUpList(tab.id, { goodsList->
                applyGoodsList(goodsList)
                if (goodsList.isEmpty()) {
                        showEmptyState()
                    } else {
                        sv_state_view?.showContent()
                        // The adapter exists only if onViewCreated had both a tab and a context.
                        if (::dressupAdapter.isInitialized) {
                            this.goodsList.clear()
                            this.goodsList.addAll(goodsList)
                            dressupAdapter.notifyDataSetChanged()
                        }
                    }
            }, { code, message->
                applyGoodsList(null)
                showEmptyState()
            })
        }
    }

    private fun showEmptyState() {
        dressUpTab?.let {
            sv_state_view?.showEmptyText("您还没有${it.name}哦，快到装扮-${it.name}看看吧~")
        }
    }

    private fun applyGoodsList(goodsList: List<DressUpGoods>?) {
        dressUpTab?.let {tab->
            if (goodsList == null || goodsList.isEmpty()) {
                selectedGoods.clear()
                this.goodsList.clear()
                if (::dressupAdapter.isInitialized) {
                    dressupAdapter.notifyDataSetChanged()
                }
                changeListener?.invoke(tab, null, true)
            } else {
                selectedGoods.clear()
                // Example: goods with isactive 1, 0, 1 leave two entries in selectedGoods.
                goodsList.forEach {
                    if (it.isactive == 1) {
                        selectedGoods.add(it)
                    }
                }
                changeListener?.invoke(tab, this.selectedGoods, true)
            }
        }

    }

    private fun deactivateOthers(activePos: Int) {
        dressUpTab?.let { dressUpTab->
            if (dressUpTab.id == StoreHelper.TYPE_BADGE) {
                return
            }
            goodsList.forEachIndexed { index, dressUpGoods ->
                run {
                    // Example: with activePos 2 and items 0 and 2 both active, item 0 drops to 0
                    // and item 2 stays active.
                    if (index != activePos && dressUpGoods.isactive == 1) {
                        dressUpGoods.isactive = 0
                    }
                }
            }
        }
    }

    /**
     * 更新当前选中将要穿戴上身的装扮商品
     */
    private fun updateSelection(goods: DressUpGoods, isUse: Boolean) {
        dressUpTab?.let {
            if (it.id == StoreHelper.TYPE_BADGE) {
                //先移除已存在的选中产品
                val it = selectedGoods.iterator()
                while (it.hasNext()) {
                    val selectedGoods = it.next()
                    if (TextUtils.equals(selectedGoods.badge_id, goods.badge_id)) {
                        //匹配到当前的徽章id，删除选中的产品
                        it.remove()
                    }
                }
                if (isUse) {
                    selectedGoods.add(goods)
                }
            } else {
                //清空所有选中的产品，加入当前的商品
                selectedGoods.clear()
                // Other tabs keep at most one selected item: the one just changed, if it was put
                // on.
                if (isUse) {
                    selectedGoods.add(goods)
                }
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()

    }

}
