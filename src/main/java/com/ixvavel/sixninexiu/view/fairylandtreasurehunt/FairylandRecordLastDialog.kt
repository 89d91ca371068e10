package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandWinRecord
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * Bottom dialog listing the bosses beaten in the latest rounds. LastRecordCallback fills it. Like
 * the fragment's other dialogs it holds back the automatic bet dialog while open.
 */
class FairylandRecordLastDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_record_last
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isBottom(): Boolean {
        return true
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

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        FairylandTreasureHuntFragment.dialogSuppressed = false
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            FairylandTreasureHuntFragment.dialogSuppressed = true
        }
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
