/*
 * Click handler for a recent-anchor list item. It ignores quick repeat clicks and opens the
 * profile page for an anchor with an empty opentime whose room type is not 4. Otherwise it hands
 * the adapter's converted anchor list and the clicked position to RoomUtils, then enters the room.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.RoomUtils

class PersonRecentItemClickListener(
    private val adapter: PersonRecentItemAdapter,
    private val info: ReadAnchorInfo,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (CommonUtil.isQuickClick()) {
            return
        }
        // A blank roomType counts as 0, and a non-numeric one throws from toInt.
        val anchorRoomType = if (info.roomType.isNullOrBlank()) 0 else info.roomType.toInt()

        // Only an exactly empty opentime matches here, so a null opentime falls through to room
        // entry with the live flag false.
        if (TextUtils.equals(info.opentime, "") && anchorRoomType != 4) {
            PersonalInforActivity.start(holder.itemView.context, true, info.artistuid.toLong())
            return
        }

        val anchors = this.adapter.toAnchorInfos(this.adapter.readList)
        RoomUtils.setAnchorList(anchors)
        // indexOf returns the first equal entry, which is layoutPosition unless an equal anchor
        // appears earlier in the list.
        RoomUtils.anchorPosition = anchors!!.indexOf(anchors[holder.layoutPosition])
        AppUtils.enterRoomWithLiveFlag(
            holder.itemView.context,
            anchorRoomType,
            info.rid.toString(),
            !info.opentime.isNullOrBlank(),
            info.nickname
        )
    }
}
