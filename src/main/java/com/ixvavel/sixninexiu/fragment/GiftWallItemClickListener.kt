/*
 * On a gift item tap, calls changeFragment(3, 1) on the hosting GiftWallRootActivity, but only
 * while lightSelected is true, which GiftWallLightCallback sets and GiftWallNormalCallback clears.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity

class GiftWallItemClickListener(private val fragment: GiftWallFloatFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
        if (fragment.lightSelected) {
            fragment.activity?.let {
                if (!it.isFinishing) {
                    (it as GiftWallRootActivity).changeFragment(3, 1)
                }
            }
        }
    }
}
