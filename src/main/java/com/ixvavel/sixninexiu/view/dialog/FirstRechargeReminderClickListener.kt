/*
 * Click handler for the reminder button. It asks the room API to load the first-recharge list for
 * the new-get dialog. In the success lambda it shows a reminder toast and closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils2

/**
 * 开启提醒点击监听
 */
class FirstRechargeReminderClickListener(private val dialog: FirstRechargeNewGetDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        RoomApiHelper.getInstance().loadFirstRechargeList(FirstRechargeNewGetDialog::class.java,{
            ToastUtils2.showToast("已开启领奖提醒，明天记得来领取哦")
            dialog.dismiss()
        })
    }
}
