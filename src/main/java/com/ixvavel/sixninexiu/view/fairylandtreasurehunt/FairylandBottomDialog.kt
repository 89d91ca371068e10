package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * Undimmed bottom dialog of the treasure hunt (the record and shop dialogs): it shows and closes
 * only over an Activity that is not finishing, and while it is open the fragment's automatic bet
 * dialog is held back (dialogSuppressed).
 */
abstract class FairylandBottomDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isBottom(): Boolean {
        return true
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
}
