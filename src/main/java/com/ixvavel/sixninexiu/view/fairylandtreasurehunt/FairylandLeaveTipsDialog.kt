package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * Asks before leaving the treasure hunt: cancel closes the dialog, sure runs sureClick (which
 * closes it itself).
 */
class FairylandLeaveTipsDialog(context: Context) : BaseDialog(context) {

    var sureClick: (() -> Unit)? = null

    override fun getContentView(): Int = R.layout.dialog_fairyland_leave_tips

    override fun setDialogWith(): Float = 0.75f

    override fun initEvents() {
        super.initEvents()
        findViewById<View>(R.id.tv_leave_cancel)?.setOnClickListener(LeaveTipsDismissListener(this))
        findViewById<View>(R.id.tv_leave_sure)?.setOnClickListener(LeaveTipsSureListener(this))
    }
}
