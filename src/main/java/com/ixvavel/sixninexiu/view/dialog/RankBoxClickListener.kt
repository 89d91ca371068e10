/*
 * Handles the rank box button: a logged-in user without a bound phone is sent to phone binding
 * with the dialog left open; anyone else, including no user, closes it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity

class RankBoxClickListener(private val dialog: S13RankBoxDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val user = AppGlobals.currentUser
        if (user != null && !user.isBind) {
            AccountBindPhoneActivity.startActivity(dialog.context, AccountBindPhoneActivity.TYPE_BIND)
        }else{
            dialog.dismiss()
        }

    }
}
