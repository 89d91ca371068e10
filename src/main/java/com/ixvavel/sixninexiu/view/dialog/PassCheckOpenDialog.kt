/*
 * Shows the pass-check opening dialog for a PassCheckBuyBean. It overrides the BaseDialog hooks:
 * setOnBackgroundDismiss and setOnKeyDown return false, and isCenter returns true. Its one button
 * is handled by PassCheckOpenClickListener, which holds this dialog. dismiss goes through only
 * when the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PassCheckBuyBean
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PassCheckOpenDialog(
    val mContext: Context,
    val passCheckBuyBean: PassCheckBuyBean
): BaseDialog(mContext) {

    override fun getContentView() = R.layout.dialog_pass_check_open

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setOnKeyDown(): Boolean {
        return false
    }

    override fun isCenter(): Boolean {
        return true
    }

    /** 判断Activity是否销毁 **/
    override fun dismiss() {
        // With a non-Activity context, super is never called, so the dialog stays on screen.
        if (mContext is Activity) {
            if (!mContext.isFinishing) super.dismiss()
        }
    }

    override fun initEvents() {
        super.initEvents()
        // The listener is wired in initEvents, not initView.
        findViewById<RoundTextView>(R.id.pass_check_open).setOnClickListener(PassCheckOpenClickListener(this))
    }

}
