package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandWinRecord
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi

/**
 * Bottom dialog listing the bosses beaten in the latest rounds. LastRecordCallback fills it. Like
 * the fragment's other dialogs it holds back the automatic bet dialog while open.
 */
class FairylandRecordLastDialog(mContext: Context) : FairylandBottomDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_record_last
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recycler_fairyland_record).layoutManager = LinearLayoutManager(mContext)
    }

    override fun initDatas() {
        super.initDatas()
        ZalvoTiaRequestApi.getInstance().getWinningRecord(LastRecordCallback(this))
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.back).setOnClickListener(RecordLastDismissListener(this))
    }

    /** One row per round: its time and the boss the role beat. */
    class FairylandRecordAdapter(data: List<FairylandWinRecord>) :
        BaseQuickAdapter<FairylandWinRecord, BaseViewHolder>(R.layout.item_fairyland_win_record, data) {

        override fun convert(holder: BaseViewHolder?, item: FairylandWinRecord?) {
            if (holder == null || item == null) return
            holder.itemView.findViewById<TextView>(R.id.time).text = item.time
            holder.itemView.findViewById<TextView>(R.id.recordText).text =
                "${item.role_name ?: ""}  成功击败  ${item.gift_name ?: ""}"
        }
    }
}
