package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.ConnectedNeedDescDialog
import kotlin.jvm.internal.Ref

/**
 * The refs are read at click time, so a text or dialog set after this listener is built is still
 * used.
 */
internal class ConnectedDescConfirmListener(
    private val connectDesc: Ref.ObjectRef<String>,
    private val connectDialog: Ref.ObjectRef<ConnectedNeedDescDialog>
) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        // With no current user, the info is saved under uid 0.
        AppConfig.getInstance().setConnectMicPayInfos(
            AppGlobals.currentUser?.uid ?: 0L,
            connectDesc.element
        )
        connectDialog.element.dismiss()
    }
}
