/*
 * Handles taps on the lit/unlit gift grid by switching the hosting GiftWallRootActivity to
 * fragment 4, with 1 for a lit gift or 0 for an unlit one, plus the tapped gift's gid.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.bean.GiftLightBean

class GiftLightItemClickListener(private val fragment: GiftWallLightFloatFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        fragment.adapter?.let {
            // A null is_light counts as 0, so only an explicit 1 takes the lit branch; each item
            // is cast to GiftLightBean, so the adapter must hold only those.
            if ((it.data[position] as GiftLightBean).is_light?:0 == 1){
                fragment.activity?.apply {
                    if (isFinishing){
                        return
                    }
                    (this as GiftWallRootActivity).changeFragment(4,1,(it.data[position] as GiftLightBean).gid)
                }
            } else {
                fragment.activity?.apply {
                    if (isFinishing){
                        return
                    }
                    (this as GiftWallRootActivity).changeFragment(4,0,(it.data[position] as GiftLightBean).gid)
                }
            }
        }
    }
}
