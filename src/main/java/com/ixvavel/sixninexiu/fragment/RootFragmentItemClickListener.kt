/*
 * Any item click, at any position, asks the hosting GiftWallRootActivity to change fragment with 3
 * and 0, unless the activity is gone or finishing; a host of another type makes the cast throw.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity

class RootFragmentItemClickListener(private val rootFragment: GiftWallFloatFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, v: View?, pos: Int) {
        val activity = rootFragment.getActivity()
        if (activity != null && !activity.isFinishing) {
            (activity as GiftWallRootActivity).changeFragment(3, 0)
        }
    }
}
