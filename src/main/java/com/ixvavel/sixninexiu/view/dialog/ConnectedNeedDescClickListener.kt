/*
 * Forwards each click's view id to the dialog's optional callback, ignoring any click
 * CommonUtil.isQuickClick flags as quick.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

import com.ixvavel.sixninexiu.common.util.CommonUtil

internal class ConnectedNeedDescClickListener(
    val dialog: ConnectedNeedDescDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (CommonUtil.isQuickClick()) return
        dialog.onClickCallback?.onClickType(v.id)
    }
}
