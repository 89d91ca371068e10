package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

internal class FastPayDialogListener(private val manager: ConnectMicAnchorManager) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        if (type == 1) {
            // Type 1 opens fast pay. Throws if the manager has no activity.
            ZhiFuFastCDialog.start(manager.activity!!)
        }
    }
}
