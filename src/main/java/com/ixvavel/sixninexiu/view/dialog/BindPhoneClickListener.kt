/*
 * Click handler on S11ResultDialog that opens the phone binding screen in bind mode and then
 * dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity

/**
 * 绑定手机号按钮点击
 */
internal class BindPhoneClickListener(private val dialog: S11ResultDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        AccountBindPhoneActivity.startActivity(dialog.context, AccountBindPhoneActivity.TYPE_BIND)
        dialog.dismiss()
    }
}
