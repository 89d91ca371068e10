/*
 * Shows the home-screen reminder dialog with a join text and a close icon. Each is handled by a
 * listener class that holds this dialog. show and dismiss reach the base class only when the
 * context is an Activity that is not finishing. When the dialog is dismissed, the application-wide
 * flag isNiuEggHomeRemindShowing is cleared.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication

class NiuEggHomeRemindDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun getContentView() = R.layout.dialog_niu_egg_home_remind

    companion object {

        fun create(context: Context): NiuEggHomeRemindDialog {
            return NiuEggHomeRemindDialog(context)
        }
    }

    /** 判断Activity是否销毁 **/
    override fun dismiss() {
        // With a non-Activity context, this override does nothing, so the dialog is not dismissed.
        if (mContext is Activity) {
            if (!mContext.isFinishing) super.dismiss()
        }
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_niu_egg_join).setOnClickListener(
            NiuEggLoginClickListener(
                this
            )
        )

        findViewById<ImageView>(R.id.room_close_iv).setOnClickListener(
            NiuEggDismissClickListener(
                this
            )
        )
    }

    /** 判断Activity是否销毁 **/
    override fun show() {
        // The same rule as dismiss applies: a non-Activity context or a finishing Activity means
        // the dialog is never shown.
        if (mContext is Activity) {
            if (!mContext.isFinishing) super.show()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // This runs on every dismissal, so the flag is cleared whichever button or path closed the
        // dialog.
        ZalvoTiaApplication.isNiuEggHomeRemindShowing = false
    }
}
