/*
 * Click callback for ConnectedNeedDescDialog: whichever button type is clicked, it stores
 * connectDesc with the current user's uid through AppConfig and then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.ConnectedNeedDescDialog

/**
 * Saves the day the connect-mic description was confirmed, then closes the dialog.
 */
internal class ConnectedDescConfirmListener(
    private val connectDesc: String,
    private val connectDialog: ConnectedNeedDescDialog
) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        // With no signed-in user, the uid passed is 0.
        AppConfig.getInstance().setConnectMicPayInfos(
            AppGlobals.currentUser?.uid ?: 0L,
            connectDesc
        )
        connectDialog.dismiss()
    }
}
