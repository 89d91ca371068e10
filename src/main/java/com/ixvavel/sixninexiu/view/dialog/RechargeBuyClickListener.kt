/*
 * Handles the buy button of the first-recharge dialog: a logged-out user is routed to login,
 * otherwise the selected recharge option opens a payment dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils

class RechargeBuyClickListener(private val dialog: FirstRechargeNewDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (AppGlobals.currentUser == null) {
            // The login helper opens only when the context is an Activity that is not finishing;
            // either way the click ends here.
            if (dialog.mContext is Activity && !dialog.mContext.isFinishing) {
                DialogUtils.initLoginHelperWithType(
                    dialog.mContext,
                    12
                )
            }
            return
        }
        StatisticsUtil.recordEventWithLog("999166")
        BroadcastHelper.getInstance().sendBroadcast("action_remove_dialog_msg")
        // Index and positive-price guard: with three options and currentPosition 3, or a price of
        // 0, only the statistics event and broadcast above happen.
        if (dialog.rechargeData.size > dialog.currentPosition && dialog.rechargeData[dialog.currentPosition].price > 0) {
            StatisticsUtil.recordEventWithLog("95110")
            // Room id falls back to 0 when roomInfo or its rid is null; 11004 is passed as a fixed
            // code.
            PayDialog.show3(
                dialog.context,
                if (dialog.roomInfo?.rid != null) dialog.roomInfo?.rid!! else 0,
                dialog.rechargeData[dialog.currentPosition].price,
                11004,
                null
            )
        }
    }
}
