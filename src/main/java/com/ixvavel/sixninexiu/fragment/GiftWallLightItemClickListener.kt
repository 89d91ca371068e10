/*
 * Opens a path dialog for the tapped gift-wall item, passing the gift id, the fragment's anchor id
 * and the current user's uid. Taps are ignored while the activity is finishing, when tabType is 1,
 * or while the dialog is already showing. Logged-out users get a login toast instead.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.GiftLightBean
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.view.GiftWallPathDialog

/**
 * 礼物墙条目点击：弹出礼物路径弹窗
 */
class GiftWallLightItemClickListener(val fragment: GiftWallLightFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        fragment.activity?.let {
            if (it.isFinishing){
                return
            }
            val currentUser = AppGlobals.currentUser
            if (currentUser == null){
                ToastUtils2.showToast("请先登录")
                return
            }

            // 类型为 1 时不弹出路径弹窗
            if (fragment.tabType == 1) {
                return
            }
            // The dialog is created once per fragment and then reused, so repeated taps share one
            // instance.
            if (fragment.dialog == null){
                fragment.dialog = GiftWallPathDialog(it)
            }

            fragment.dialog?.let { pathDialog ->
                if (pathDialog.isShowing) {
                    return
                }
                fragment.adapter?.let { giftAdapter ->
                    giftAdapter.data?.let { data ->
                        val bean = data[position] as GiftLightBean
                        // A missing gid or uid is sent as 0.
                        pathDialog.show(bean.gid ?: 0, fragment.anchorId, currentUser.uid ?: 0L)
                    }
                }
            }
        }
    }
}
