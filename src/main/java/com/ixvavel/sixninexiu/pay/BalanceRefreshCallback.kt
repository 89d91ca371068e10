/*
 * Refreshes the cached user's balance fields from a server JSON reply, then updates the login
 * session and the on-screen coin count. Nothing changes unless the reply parses and has code
 * "200". A failed request only shows a toast asking the user to log in again.
 */
package com.ixvavel.sixninexiu.pay

import android.text.TextUtils
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import org.json.JSONObject

internal class BalanceRefreshCallback(private val activity: ZhiFuActivity) :
    PayOrderManager.UserInfoCallback {
    override fun success(s: String?) {
        try {
            // A null reply is ignored without any toast.
            s?.let { jsonStr ->
                val jsonObject = JSONObject(jsonStr)
                if (TextUtils.equals("200", jsonObject.optString("code"))) {
                    val dataObject = jsonObject.optJSONObject("data")
                    if (dataObject != null) {
                        // optInt gives 0 when "money" is missing, so a data object without that
                        // key resets the cached money to 0. The same holds for the fields below.
                        val money = dataObject.optInt("money").toLong()
                        AppGlobals.currentUser?.money = money
                    }
                    if (dataObject != null) {
                        val tokenCoin = dataObject.optInt("tokencoin").toLong()
                        AppGlobals.currentUser?.tokencoin = tokenCoin
                    }
                    if (dataObject != null) {
                        val wealthLevel = dataObject.optInt("wealthlevel")
                        AppGlobals.currentUser?.wealthlevel = wealthLevel
                    }
                    if (dataObject != null) {
                        val isCharge = dataObject.optInt("isCharge")
                        // The event is recorded only when the charge flag differs from the cached
                        // one. If there is no current user, null never equals the int, so the
                        // event fires but nothing is stored.
                        if (AppGlobals.currentUser?.isCharge != isCharge) {
                            StatisticsUtil.recordEventWithLog("999167")
                            AppGlobals.currentUser?.isCharge = isCharge
                        }
                    }
                    // This runs after all the fields are copied, so the session sees the new
                    // values.
                    ZalvoTiaApplication.getLoginSession().updateUserInfo()
                    val tvMoney = activity.findViewById<TextView>(R.id.tvMoney)
                    // The label shows "--" when no user is cached.
                    tvMoney.text = AppGlobals.currentUser?.money?.toString() ?: "--"
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a missing tvMoney view is only logged, and the label keeps its old
            // text.
            e.printStackTrace()
        }
    }

    override fun failure() {
        ToastUtil2.showToast("更新金币信息失败！ 请重新登录")
    }


}
