package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * The VIP seat button: stops the dialog's countdown and closes it (LiveMoreVoiceGuestDialog.security).
 */
internal class SetVipSeatClickListener(private val dialog: LiveMoreVoiceGuestDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.security()
    }
}
