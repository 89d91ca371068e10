/*
 * Starts deleting a video cover on a long press of an item's child view, but only for covers with
 * status 1. DeleteConfirmAction then asks for confirmation and removes the cover at that position.
 */
package com.ixvavel.sixninexiu.fragment.cover

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.CoverList
import com.ixvavel.sixninexiu.view.VideoCoverDeleteDialog

internal class CoverDeleteLongClickListener(val fragment: VideoCoverFragment) :
    BaseQuickAdapter.OnItemChildLongClickListener {
    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ): Boolean {
        val item = adapter.data[position] as CoverList
        if (item.status == 1) {
            fragment.activity?.let { act ->
                VideoCoverDeleteDialog.showDelete(act, DeleteConfirmAction(act, this, item, position))
            }
        }
        // Returns true even when no dialog was shown, so every long press is consumed.
        return true
    }

}
