/*
 * Click handler for the new-user pay dialog. It sends logged-out users to login first, and
 * otherwise records events and opens the payment dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Intent
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.login.LoginActivity

class NewUserPayClickListener(private val dialog: NewUserPayDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no current user, the login screen opens for a result with fixed extras, and no
        // event is recorded.
        if (AppGlobals.currentUser == null) {
            dialog.activity?.apply {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("from", 3)
                intent.putExtra("from_live_room", true)
                startActivityForResult(intent, 20)
            }
            return
        }

        StatisticsUtil.recordEventWithLog("999166")
        dialog.apply {
            // The payment dialog opens only for a positive payMoney, using the room id, or 0 when
            // there is no room info.
            if (payMoney > 0){
                StatisticsUtil.recordEventWithLog("95110")
                PayDialog.show3(context, roomInfo?.rid ?: 0,payMoney,11004, null)
            }

        }
    }
}
