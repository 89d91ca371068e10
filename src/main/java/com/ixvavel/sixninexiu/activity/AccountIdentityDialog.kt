/*
 * Builds a two-button dialog from a server code and message. The code picks the title, the default
 * text and the confirm label, and the confirm button opens the matching verification page.
 * showDialog is the way in; it builds and shows the dialog only for a usable context.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * Shown when the server refuses an action until the account is verified: code 9002 asks for a
 * bound phone (AccountBindPhoneActivity), 9003 for real-name verification (AccountIdentityActivity).
 */
class AccountIdentityDialog(context: Context, private val code: String?, private val message: String?) :
    Dialog(context, R.style.AlertDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_account_identity)
        // Only the exact string 9002 counts as the phone case; any other code, null included, gets
        // the real-name texts and opens AccountIdentityActivity.
        val bindPhone = TextUtils.equals(code, CODE_BIND_PHONE)
        findViewById<TextView>(R.id.tv_identity_title).text = if (bindPhone) "绑定手机" else "实名认证"
        // A null or empty message falls back to a default line chosen by the same code test.
        findViewById<TextView>(R.id.tv_identity_content).text =
            if (TextUtils.isEmpty(message)) {
                if (bindPhone) "请先绑定手机号" else "请先完成实名认证"
            } else message
        findViewById<TextView>(R.id.tv_identity_cancel).setOnClickListener { dismiss() }
        val confirm = findViewById<TextView>(R.id.tv_identity_confirm)
        confirm.text = if (bindPhone) "去绑定" else "去认证"
        confirm.setOnClickListener {
            // The dialog is dismissed before the next page starts, so it is gone when the user
            // comes back.
            dismiss()
            if (bindPhone) {
                AccountBindPhoneActivity.startActivity(context, AccountBindPhoneActivity.TYPE_BIND)
            } else {
                AccountIdentityActivity.startActivity(context)
            }
        }
    }

    companion object {
        const val CODE_BIND_PHONE = "9002"
        const val CODE_IDENTITY = "9003"

        /** Shows the dialog for a 9002/9003 answer; returns null when it cannot be shown. */
        fun showDialog(context: Context?, code: String?, message: String? = null): AccountIdentityDialog? {
            context ?: return null
            // A finishing or destroyed activity can no longer show a window, so null is returned
            // instead of calling show; a context that is not an Activity skips this check.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
            val dialog = AccountIdentityDialog(context, code, message)
            dialog.show()
            return dialog
        }
    }
}
