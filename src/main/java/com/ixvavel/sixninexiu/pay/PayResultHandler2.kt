/*
 * Turns payment messages into UI feedback for ZhiFuActivity. Message 2 carries an Alipay-style
 * result string: a sign check runs first, then the resultStatus value decides between marking the
 * user charged and starting a server order check, or a failure dialog. Messages 10001, 23 and 7
 * show the success, pending-arrival and failure toasts, and the first and last also hide progress.
 * Other codes are ignored.
 */
package com.ixvavel.sixninexiu.pay

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal class PayResultHandler2(private val activity: ZhiFuActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        try {
            // A non-String obj becomes null instead of throwing.
            val result = msg.obj as? String
            when (msg.what) {
                2 -> {
                    if (result == null) return
                    try {
                        // The start skips the 13-character "resultStatus=" key plus one more
                        // character. For "resultStatus={9000};memo=", this yields "9000". If
                        // either marker is missing, substring throws and the catch below runs.
                        val resultStatus = result.substring(
                            result.indexOf("resultStatus=") + 14,
                            result.indexOf("};memo=")
                        )
                        val alipayResultChecker = AlipayResultChecker(result)
                        // A result of 1 from the sign check wins over any status, so a
                        // signed-failure reply never counts as paid.
                        if (alipayResultChecker.checkResult() == 1) {
                            PayUtils.showConfirmDialog(
                                activity,
                                "提示",
                                activity.resources
                                    .getString(R.string.check_sign_failed),
                                android.R.drawable.ic_dialog_alert
                            )
                        } else {
                            // Only "9000" marks the app as charged and starts the server-side
                            // order check. Any other status shows the generic failure dialog.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ZalvoTiaApplication.setCharged(true)
                                activity.checkOrder()
                            } else {
                                PayUtils.showConfirmDialog(
                                    activity,
                                    "提示",
                                    "支付失败.",
                                    R.drawable.infoicon
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // On a parse failure, the raw result string is shown to the user as the
                        // dialog message.
                        e.printStackTrace()
                        // 异常信息
                        PayUtils.showConfirmDialog(
                            activity,
                            "提示",
                            result,
                            R.drawable.infoicon
                        )
                    }
                }
                // Confirms arrival of the payment and turns off the first-pay gift tip.
                10001 -> {
                    activity.showOrDismissDialog(false)
                    ZalvoTiaApplication.setFirstShowPayGiftTip(false)
                    ToastUtil2.showToast("充值成功！已经到账。")
                }
                // The toast uses the application context, so it does not depend on the activity
                // still being shown.
                23 -> {
                    ToastUtil2.showToastInContext(
                        AppGlobals.appContext,
                        "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!"
                    )
                }
                7 -> {
                    activity.showOrDismissDialog(false)
                    ToastUtil2.showToast("充值失败,请检查网络后重试！")
                }
            }
        } catch (e: Exception) {
            // Any other error, for example from a missing resource or view, is only logged.
            LogUtil2.log("ZhiFuActivity >> ", e.message)
        }
    }
}
