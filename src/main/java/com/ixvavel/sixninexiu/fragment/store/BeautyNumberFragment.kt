/*
 * Shows a three-column grid of Account entries and opens a purchase dialog when one is tapped.
 * create packs the list and a tag into the arguments Bundle, and onViewCreated reads the list
 * back, drops any adapter from an earlier view and calls refreshBeautyNumberList. That method
 * picks one of three paths: the empty state, a first-time grid setup, or a notify on the existing
 * adapter. replaceAccounts lets the owner change the entries later, and callback carries purchase
 * outcomes back to whoever set it.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.dressup.BeautyNumberAdapter
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.view.StateView

/**
 * 商城-靓号数据显示碎片页
 */
class BeautyNumberFragment : BaseBroadcastFragment() {

    /**
     * Builds the fragment through arguments rather than constructor parameters, so the list and
     * tag can be read back from the Bundle when the view is created.
     */
    companion object BeautyNumberFragmentFactory {

        private const val KEY_BEAUTY_NUMBER_LIST = "beauty_number_list"
        private const val KEY_TAG = "tag"

        fun create(beautyNumberList: ArrayList<Account>?, tag: String): BeautyNumberFragment {
            val bundle = Bundle()
            // A null list is simply not stored, so getParcelableArrayList later yields null and
            // the fragment shows its empty state.
            if (beautyNumberList != null) {
                bundle.putParcelableArrayList(KEY_BEAUTY_NUMBER_LIST, beautyNumberList)
            }
            bundle.putString(KEY_TAG, tag)
            return BeautyNumberFragment().apply { arguments = bundle }
        }
    }

    /**
     * Set by the owner and called after any purchase attempt from the dialog, whether it succeeds
     * or fails; null means nobody is told.
     */
    var callback: (() -> Unit)? = null

    /**
     * The same list object is kept for the fragment's life; replaceAccounts changes its contents
     * rather than assigning a new list, creating one only when none exists yet.
     */
    private var accounts: ArrayList<Account>? = null

    /**
     * Null until the first refresh of the current view that has a non-empty list; non-null selects
     * the notify-only path.
     */
    private var beautyNumberAdapter: BeautyNumberAdapter? = null

    /**
     * The adapter and grid are built only on a view's first call with a non-empty list; later
     * calls show the grid and notify the existing adapter.
     */
    fun refreshBeautyNumberList() {
        val accountList = accounts
        // Null and zero-size lists both fall through to the empty state; for example,
        // replaceAccounts(null) over five entries clears them and shows "暂无相关靓号".
        if (!accountList.isNullOrEmpty()) {
            if (beautyNumberAdapter != null) {
                view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                beautyNumberAdapter?.notifyDataSetChanged()
            } else {
                // Without a context nothing is set up and the adapter stays null, so the next
                // refresh tries the setup again.
                context?.apply {
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                    // Three columns, scrolling vertically, not reversed.
                    view?.findViewById<RecyclerView>(R.id.rv_beauty_number)?.layoutManager =
                        GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
                    // The adapter gets the same list object that replaceAccounts later clears and
                    // refills, which the notify path depends on.
                    beautyNumberAdapter = BeautyNumberAdapter(this, false, accountList).also {
                        view?.findViewById<RecyclerView>(R.id.rv_beauty_number)?.adapter =
                            it
                        // isQuickClick filters rapid repeat taps, so a double tap opens a single
                        // dialog.
                        it.clickListener = { accountEntity, position ->
                            if (!CommonUtil.isQuickClick()) {
                                StoreBuyDialog.createBeautyNumberDialog(this, accountEntity)
                                    .apply {
                                        show()
                                        // Success and failure are both reported the same way,
                                        // through the argumentless callback.
                                        buySucceed = {
                                            callback?.invoke()
                                        }
                                        buyFailed = {
                                            callback?.invoke()
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        } else {
            // Shown even when an adapter exists, so emptying the list hides the grid.
            view?.findViewById<StateView>(R.id.sv_state_view)
                ?.showEmpty("暂无相关靓号")
        }
    }

    override fun getFragmentTag(): String {
        // Falls back to "" when there are no arguments or no tag.
        return arguments?.getString(KEY_TAG, "") ?: ""
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_beauty_number, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view starts from the list passed to create.
        accounts = arguments?.getParcelableArrayList(KEY_BEAUTY_NUMBER_LIST)
        // A recreated view gets its own adapter.
        beautyNumberAdapter = null
        // Needed here because the adapter was just cleared; without it a recreated view would stay
        // blank until replaceAccounts is called.
        refreshBeautyNumberList()
    }

    fun replaceAccounts(accounts: ArrayList<Account>?) {
        // Clearing first means the result holds only the new entries; a null argument leaves the
        // list empty.
        this.accounts?.clear()
        if (accounts != null) {
            (this.accounts ?: ArrayList<Account>().also { this.accounts = it }).addAll(accounts)
        }
        // Refreshes even when the view is gone; the findViewById calls then just do nothing.
        refreshBeautyNumberList()
    }

}
