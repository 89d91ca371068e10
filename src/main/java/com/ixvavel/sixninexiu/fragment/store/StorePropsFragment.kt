/*
 * Shows the store's props as a vertical list filled from StoreHelper.getStealthCards, and opens a
 * buy dialog when an item is tapped. The props list is the same instance handed to
 * StorePropAdapter, so loadProps clears and refills it in place and then notifies the adapter.
 * onViewCreated must set up the adapter before loadProps runs, because the success callback uses
 * propsAdapter.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.dressup.StorePropAdapter
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_store_prop.*

class StorePropsFragment : BaseFragment() {

    private lateinit var propsAdapter : StorePropAdapter
    // Shared with propsAdapter, so it must be mutated in place and never reassigned, or the
    // adapter would keep showing the old list.
    private val props = arrayListOf<StoreProps>()

    companion object {
        fun newInstance(): StorePropsFragment {
            val args = Bundle()
            val fragment = StorePropsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            rv_store_props.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            propsAdapter = StorePropAdapter(context, props)
            rv_store_props.adapter = propsAdapter
            // Taps that CommonUtil.isQuickClick reports as too quick are ignored, which keeps
            // repeated taps from stacking several dialogs.
            propsAdapter.clickListener = { item, position ->
                if (!CommonUtil.isQuickClick()) {
                    StoreBuyDialog.createPropsDialog(context, item).show()
                }
            }
        }
        loadProps()
    }

    // Replaces the whole list on success rather than appending, so calling it again does not
    // duplicate items; on failure the list is kept and only the error text is toasted.
    fun loadProps() {
        StoreHelper.getStealthCards(
            onSuccess = {
                props.clear()
                props.addAll(it)
                propsAdapter.notifyDataSetChanged()
            },
            onFailure = { _, errorMsg ->
                ToastUtil2.showToast(errorMsg)
            }
        )
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_prop, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
