/*
 * Applies a refreshed user-info response after a fast payment. When the JSON code is "200", money,
 * tokencoin, wealthlevel and isCharge are copied from the data object onto the current user. The
 * login session is then updated and the dialog's balance label is refreshed. The dialog closes
 * once the balance has grown by at least disMoney over the oldMoney captured beforehand.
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

internal class BalanceUpdateCallback(private val dialog: ZhiFuFastCDialog, private val oldMoney: Long) : PayOrderManager.UserInfoCallback {
  override fun failure() {
    ToastUtil2.showToast("更新金币信息失败！ 请重新登录")
  }

  override fun success(d: String?) {
    d?.let {
      try {
        val jsonObject = JSONObject(it)
        if (TextUtils.equals("200", jsonObject.optString("code"))) {
          var dataObj:JSONObject ? = null
          jsonObject.optJSONObject("data")?.let {
            dataObj = it
          }
          dataObj?.let {
            val money = it.optInt("money").toLong()
            AppGlobals.currentUser?.setMoney(money)
          }
          dataObj?.let {
            val tokenCoin = it.optInt("tokencoin").toLong()
            AppGlobals.currentUser?.tokencoin = (tokenCoin)
          }
          dataObj?.let {
            val wl = it.optInt("wealthlevel")
            AppGlobals.currentUser?.wealthlevel = (wl)
          }
          dataObj?.let {
            val levelnm = it.optInt("isCharge")
            // The statistics event is recorded only when isCharge changes, so refreshes carrying
            // the same value log nothing.
            if (AppGlobals.currentUser?.isCharge != levelnm) {
              StatisticsUtil.recordEventWithLog("999167")
              AppGlobals.currentUser?.isCharge = (levelnm)
            }
          }
          ZalvoTiaApplication.getLoginSession().update()
          dialog.findViewById<TextView>(R.id.tvYu)?.let {
            val sb: String? = AppGlobals.currentUser?.money?.let {
              it.toString()
            } ?: "--"
            it.text = (sb)
          }
          // Example: oldMoney 100 and disMoney 50 close the dialog once money reaches 150; with no
          // current user the sum is compared against -1 instead.
          if (dialog.disMoney + oldMoney <= (AppGlobals.currentUser?.money ?: -1L)) {
            dialog.finishSelf()
          }
        }
        AppGlobals.currentUser?.isCharge = (1)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
