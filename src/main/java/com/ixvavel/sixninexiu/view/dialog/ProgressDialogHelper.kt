/*
 * Keeps at most one ProgressDialog open across the app. show replaces any existing one, but only
 * for an Activity context that has a window, and dismiss closes it and forgets it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context

object ProgressDialogHelper {
    private var progressDialog: ProgressDialog? = null

    fun show(context: Context) {
        if (context is Activity && context.window != null) {
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(context)
            progressDialog?.show()
        }
    }

    fun dismiss() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
