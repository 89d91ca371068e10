/*
 * Turns messages posted to the fast-pay dialog into UI reactions. What 2 carries a payment result
 * string, which is signature-checked; on status "9000" it marks the app charged and starts the
 * order check. 7 and 23 show failure and pending toasts, and 10001 hides the dialog with a success
 * toast. Any exception is logged, not rethrown.
 */
package com.ixvavel.sixninexiu.pay

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal class FastPayHandler(private val dialog: ZhiFuFastCDialog) : Handler() {
  override fun handleMessage(msg: Message) {
    try {
      val rawValue = msg.obj
      // Payloads that are not strings become null, so case 2 does nothing for them.
      val result = if (rawValue is String) rawValue else null
      when (msg.what) {
        2 -> {
          result?.let {
            try {
              val index = result.indexOf("resultStatus=")
              // "resultStatus=" is 13 characters and 14 skips one more, so
              // "resultStatus={9000};memo=" yields "9000". If a marker is missing, substring
              // throws and the raw result is shown instead.
              val len = index + 14
              val resultStatus = result.substring(len, result.indexOf("};memo="))
              val alipayResultChecker = AlipayResultChecker(result)
              if (alipayResultChecker.checkResult() == 1) {
                PayUtils.showConfirmDialog(dialog, "提示", dialog.resources.getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert)
                return
              }
              if (TextUtils.equals(resultStatus, "9000")) {
                ZalvoTiaApplication.setCharged(true)
                dialog.checkOrder()
              } else {
                PayUtils.showConfirmDialog(dialog, "提示", "支付失败.", R.drawable.infoicon)
              }
            } catch (e: Exception) {
              e.printStackTrace()
              PayUtils.showConfirmDialog(dialog, "提示", result, R.drawable.infoicon)
            }
          }
        }
        23 -> ToastUtil2.showToastInContext(AppGlobals.appContext, "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!")
        7 -> {
          dialog.showOrDismissDialog(false)
          ToastUtil2.showToast("充值失败,请检查网络后重试！")
        }
        10001 -> {
          dialog.isChargeGuide
          dialog.showOrDismissDialog(false)
          ZalvoTiaApplication.setFirstShowPayGiftTip(false)
          ToastUtil2.showToast("充值成功！已经到账。")
        }
      }
    } catch (e: Exception) {
      LogUtil2.log("ZhiFuFastCDialog >> ", e.message)
    }
  }
}
