/*
 * Bottom dialog with no dim that requests the player's prize records when its data is initialised
 * and hands the response to WinRecordCallback. Both show and dismiss do nothing unless mContext is
 * an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * Bottom dialog listing the player's prize records. While it is open, the fragment's
 * automatic bet dialog is held back (dialogSuppressed).
 */
class FairylandWinRecordDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_win_record
    }

    override fun initView() {
        super.initView()

        // Only the layout manager is set here, and this class attaches no adapter.
        val recycleView = findViewById<RecyclerView>(R.id.winRecordList)
        recycleView.layoutManager = LinearLayoutManager(mContext)
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isBottom(): Boolean {
        return true
    }

    /**
     * This pairs with show: the flag stays true from a successful show until this runs.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        FairylandTreasureHuntFragment.dialogSuppressed = false
    }

    override fun initEvents() {
        super.initEvents()

        findViewById<ImageView>(R.id.back).setOnClickListener(WinRecordDismissListener(this))
    }

    override fun initDatas() {
        super.initDatas()

        getWinRecord()
    }

    override fun dismiss() {
        // A context that is not an Activity never passes this check, so these overrides neither
        // show nor dismiss the dialog.
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            // The flag is set only after super.show, and only when the Activity check passed.
            FairylandTreasureHuntFragment.dialogSuppressed = true
        }
    }

    fun getWinRecord() {
        // The request is sent with empty parameters.
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/game/treasurehunt/getMyPrizeRecord",
            params,
            WinRecordCallback(this)
        )
    }
}
