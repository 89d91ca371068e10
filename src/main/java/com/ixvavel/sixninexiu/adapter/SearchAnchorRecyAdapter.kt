/*
 * Shows anchor search results as HomeHotAnchorItemView rows sized by itemWidth. Tapping a row
 * loads all of dataList into RoomUtils along with the tapped index. openAnchorRoom then leaves the
 * current room and enters the chosen one, tagging where the visit came from. refreshItemWidth
 * recomputes the width for two columns and rebinds every row.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.RoomUtils
import com.ixvavel.sixninexiu.config.TabTitles
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView

class SearchAnchorRecyAdapter(context: Context?, datas: List<AnchorInfo>) : BaseMultiItemQuickAdapter<AnchorInfo, BaseViewHolder>(datas) {

    /**
     * When no context is passed, init falls back to the application context, so this is non-null
     * after construction.
     */
    var context: Context? = null
    var dataList = datas
    /**
     * Cleared and refilled from dataList on each tap, before it is handed to RoomUtils.
     */
    val items : ArrayList<AnchorInfo> = ArrayList<AnchorInfo>()
    var itemWidth = 100

    init {
        // Type 4 is the only layout registered with the multi-type base adapter.
        addItemType(4, R.layout.adapter_anchor_home_item)
        this.context = context
        if (this.context == null) {
            this.context = AppGlobals.appContext
        }
        // Must run after the context fallback, because the width needs a non-null context.
        this.itemWidth = DialogUtils.getItemWidth(this.context!!)
    }

    override fun convert(helper: BaseViewHolder?, item: AnchorInfo?) {
        // A null holder or item leaves the row unbound.
        if (null == helper || null == item) {
            return
        }

        val anchorItemView = helper.getView<HomeHotAnchorItemView>(R.id.itemLeft)
        anchorItemView.setData(item,
            helper.adapterPosition,
            itemWidth,
            false,
            false,
            { anchor ->
                items.clear()
                items.addAll(dataList)
                RoomUtils.setAnchorList(items)
                // indexOf relies on AnchorInfo equality. An item not found in the list gives
                // position -1.
                RoomUtils.anchorPosition = items.indexOf(item)
                openAnchorRoom(
                    helper.itemView.context,
                    anchor
                )
            })

    }

    /**
     * 点击进入房间
     *
     * @param anchorInfo
     */
    private fun openAnchorRoom(context: Context?, anchorInfo: AnchorInfo) {
        if (CommonUtil.isQuickClick()) {
            return
        }

        if (context != null) {
            // A context that is not an Activity reaches leaveRoom as null. The room is entered
            // only when leaveRoom returns true.
            if (RoomUtils.leaveRoom(context as? Activity)) {
                // The source tags are written onto the AnchorInfo itself before
                // DialogUtils.enterRoom reads it.
                anchorInfo.enterFrom = TabTitles.hotTitle
                anchorInfo.fromSoucre = "搜索-推荐"
                DialogUtils.enterRoom(context, anchorInfo)
            }
        }
    }

    /**
     * 刷新 item 宽度
     */
    fun refreshItemWidth() {
        // mContext is the base adapter's context. While it is null, the width stays unchanged and
        // nothing is rebound.
        val context = mContext
        if(null != context) {
            this.itemWidth = DialogUtils.getTwoColumnWidth(context)
            notifyDataSetChanged()
        }
    }
}
