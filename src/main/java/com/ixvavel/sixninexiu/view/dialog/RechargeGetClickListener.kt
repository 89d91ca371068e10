/*
 * On click, asks RoomApiHelper to send a chat message for the dialog's room id, passing the
 * FirstRechargeNewGetDialog class and an empty callback.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper

class RechargeGetClickListener(private val dialog: FirstRechargeNewGetDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        RoomApiHelper.getInstance().sendChatMessage(
            FirstRechargeNewGetDialog::class.java,
            dialog.roomInfo.getRid()
        ) {}
    }
}
