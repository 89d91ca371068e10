/*
 * Handles the shell-balance response for FairylandShopDialog. On code 200 with non-null info it
 * toasts the message, shows the new seashell value in shellTv and broadcasts it; any other result
 * only toasts msg.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.os.Bundle
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastHelper
import org.json.JSONObject

class ShellBalanceCallback(private val dialog: FairylandShopDialog) : OkHttpJsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(code: Int, rawJsonData: String?, msg: String?, info: BaseResultInfo?) {
        if (code == 200 && info != null) {
            try {
                ToastHelper.showToast(msg)
                // seashell is read from the data object of the raw JSON, not from info.
                val jsonData = JSONObject(rawJsonData).optJSONObject("data")
                val bundle = Bundle()
                val shell = jsonData.optString("seashell")
                // Values above 99999999 go through AppUtils.formatNumberUnits, so 100000000 is
                // formatted while 99999999 is shown as it is. A missing or non-numeric seashell
                // throws in toLong, and the catch then skips the text update and the broadcast.
                if (shell.toLong() > 99999999) {
                    dialog.findViewById<TextView>(R.id.shellTv).text = AppUtils.formatNumberUnits(shell.toLong())
                } else {
                    dialog.findViewById<TextView>(R.id.shellTv).text = shell
                }
                // nineCoin is sent as an empty string, and only shell carries a value.
                bundle.putString("nineCoin", "")
                bundle.putString("shell", jsonData.optString("seashell"))
                BroadcastHelper.getInstance().sendBroadcast("action_faityland_treasure_hunt_update", bundle)
            } catch (e: Exception) {

            }
        } else {
            ToastHelper.showToast(msg)
        }
    }

    override fun onFailure(code: Int, msg: String?) {

    }
}
