/*
 * When the anchor's status is 1, a tap copies the adapter's whole list into its selection, passes
 * that list and the tapped anchor's index to RoomUtils, and then opens the room dialog. Any other
 * status opens the personal info page for the anchor's uid instead.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.RoomUtils

internal class AnchorItemClickListener(private val adapter: AttentionAnchorItemAdapter, private val info: AnchorInfo, private val holder: BaseViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        if (info.status == 1) {
            // Clearing before addAll keeps the selection an exact copy of adapter.list, so
            // repeated taps do not pile up duplicates.
            adapter.selectedAnchors.clear()
            adapter.selectedAnchors.addAll(adapter.list)
            RoomUtils.setAnchorList(adapter.selectedAnchors)
            // The index is taken from the same list just handed to setAnchorList, so the two
            // agree. indexOf gives -1 if info is not in the list.
            RoomUtils.anchorPosition = adapter.selectedAnchors.indexOf(info)
            DialogUtils.enterRoom(holder.itemView.context, info)
        } else {
            PersonalInforActivity.start(holder.itemView.context, true, info.uid.toLong())
        }
    }
}
