/*
 * Click handler that runs the dialog's confirm action and then dismisses it, but only while the
 * hosting Activity is still alive.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * 确认点击：执行确认，页面未结束时关闭弹窗
 */
internal class DiscountConfirmClickListener (private val dialog: DiscountSuccessDialog, private val context: Context?) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.doConfirm()
        // The context must be a non-null Activity, because this cast is unchecked.
        if ((context as Activity).isFinishing) {
            return
        }
        dialog.dismiss()
    }
}
