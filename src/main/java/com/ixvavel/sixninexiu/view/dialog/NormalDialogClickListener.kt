/*
 * Handles the button of a normal dialog: for showType 1 with a logged-in user who has no bound
 * phone it opens phone binding, otherwise it dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity
import com.ixvavel.sixninexiu.common.util.LogUtil2

class NormalDialogClickListener(
    private val dialog: S13NormalDialog,
    private val showType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        LogUtil2.log(" 点击逻辑  =============  showType == INPUT_TYPE_ONE$showType        bind" + AppGlobals.currentUser?.isBind)
        val user = AppGlobals.currentUser
        // In the binding case the dialog is not dismissed and stays open behind the new screen.
        if (showType == 1 && user != null && !user.isBind) {
            AccountBindPhoneActivity.startActivity(dialog.context, AccountBindPhoneActivity.TYPE_BIND)
        } else {
            dialog.dismiss()
        }
    }
}
