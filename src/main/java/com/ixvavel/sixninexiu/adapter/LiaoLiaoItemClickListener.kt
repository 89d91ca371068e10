/*
 * Handles a tap on one image in the photo grid of a single LiaoLiaoBean by passing the tapped
 * position and the bean's dynamicImg list to LiaoLiaoAdapter.dispatchOpenPhotoAlbum, together with
 * the outer adapter.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.LiaoLiaoBean

class LiaoLiaoItemClickListener(
    val adapter: LiaoLiaoAdapter,
    val bean: LiaoLiaoBean
): BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any?, BaseViewHolder>?,
        view: View?,
        position: Int
    ) {
        // The cast requires this listener to be attached only to a LiaoLiaoDynamicAdapter.
        LiaoLiaoAdapter.dispatchOpenPhotoAlbum(
            this.adapter,
            position,
            bean.dynamicImg,
            adapter as LiaoLiaoDynamicAdapter
        )
    }
}
