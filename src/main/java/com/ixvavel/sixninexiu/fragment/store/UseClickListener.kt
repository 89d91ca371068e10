/*
 * Submits the top-card use request from the dialog once the room id, date and time are all filled
 * in. On success it calls the dialog's success callback, shows a confirmation and closes the
 * dialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal class UseClickListener(val dialog: MyPropsTopCardDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        val showStr = dialog.findViewById<EditText>(R.id.et_props_roomid).text.toString().trim()
        // Checks the room id, then the date, then the time, and shows a toast only for the first
        // one missing. If gid is null, no request is sent and no message is shown.
        when {
            TextUtils.isEmpty(showStr) -> ToastUtil2.showToast("还没有输入房间id")
            TextUtils.isEmpty(dialog.date) -> ToastUtil2.showToast("还没有选择日期")
            TextUtils.isEmpty(dialog.time) -> ToastUtil2.showToast("还没有选择时间")
            else -> dialog.date?.let { date ->
                dialog.time?.let { time ->
                    dialog.props.gid?.let { gid ->
                        StoreHelper.useTopCard(showStr, date, time, gid, {
                            // The success callback runs before the dialog is dismissed, while the
                            // dialog and its fields still exist.
                            dialog.userTopCardSucceed?.invoke()
                            ToastUtil2.showToast("启用成功")
                            dialog.dismiss()
                        }, UseErrorCallback)
                    }
                }
            }
        }
    }

}
