/*
 * On click, opens a cancel/confirm dialog about going invisible; its action calls hide(true) on
 * the owning AccountHideBottomDialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * 确认进入隐身状态的监听器
 */
internal class HideConfirmListener(private val dialog: AccountHideBottomDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        CommonConfirmCancelDialog.showWithButtons(dialog.context,
            "要进入隐身状态吗?",
            "隐身后，他人将无法看到你的在线状态,你也看不到他人是否在线.",
            "取消",
            "确定"
        ) {
            dialog.hide(true)
        }
    }


}
