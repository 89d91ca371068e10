/*
 * Handles the server reply to a request made from BiddingMarginRuleDialog. Code 200 closes the
 * dialog. Code 4202 opens ZhiFuFastCDialog for the dialog's depositPrice. That payment dialog
 * closes the rule dialog once it reports result 200. For every code, 200 included, errorMsg is
 * shown as a toast after this branching. Transport failures are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

class BiddingMarginCallback(val dialog: BiddingMarginRuleDialog) : OkHttpJsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(code: Int, msg: String?, errorMsg: String?, info: BaseResultInfo?) {
        when (code) {
            200 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            4202 -> {
                // The payment dialog opens only while the rule dialog is visible and its activity
                // is not finishing, so nothing is attached to a window that is going away.
                if (dialog.isShowing && !dialog.activityContext.isFinishing) {
                    ZhiFuFastCDialog.startWithRid(dialog.context, 0, dialog.depositPrice?.toLong(), object : ZhiFuFastCDialog.BasePayResultCallback {
                        override fun onPayResult(errorCode: Int) {
                            if (errorCode == 200) {
                                //充值成功完成充值
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                            }
                        }

                        override fun onDismiss(refresh: Boolean) {

                        }
                    })
                }
            }

        }
        ToastUtils.showToastMessage(errorMsg!!)
    }

    override fun onFailure(code: Int, msg: String?) {}
}
