/*
 * Reacts to the server's reply to a bid by status code. On 401 it opens the margin-rule dialog for
 * the goods and its deposit; that dialog is created once and kept on the bid dialog. On 403 it
 * shows the message and copies the amount from the error body into the dialog's cache, so the next
 * increment starts from that amount. Any other code only shows the message, and failures are
 * ignored.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils

import org.json.JSONException
import org.json.JSONObject

class BiddingBidCallback(
    private val dialog: BiddingShopBidDialog
) : OkHttpJsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, error_msg: String?, msg: String?, obj: BaseResultInfo?) {
        // Nothing is done when the dialog holds no activity context, since the margin-rule dialog
        // is built from it.
        if (dialog.activityContext == null) return
        try {
            when (statusCode) {
                401 -> {
                    if (dialog.biddingMarginRuleDialog == null) {
                        dialog.biddingMarginRuleDialog = BiddingMarginRuleDialog(dialog.activityContext)
                    }
                    dialog.biddingMarginRuleDialog?.showDialog(dialog.goodsId, dialog.depositPrice)
                }
                403 -> {
                    ToastUtils.showToastMessage(msg)
                    val errorJson = JSONObject(error_msg)
                    val amount = errorJson.optJSONObject("data")?.optString("amount").orEmpty()
                    // A missing or empty amount falls back to "0", so the cache becomes the
                    // formatted zero.
                    val safeAmount = if (TextUtils.isEmpty(amount)) "0" else amount
                    dialog.cache = dialog.df.format(safeAmount.toFloat())
                }
                else -> ToastUtils.showToastMessage(msg)
            }
        } catch (e: JSONException) {
            // A 403 body that is not valid JSON ends here after the toast, leaving the cache
            // unchanged.
            e.printStackTrace()
        }

    }

    override fun onFailure(code: Int, message: String?) = Unit
}
