/*
 * Handles the text response of a purchase request for a GuardBuyFragment: it shows a loading
 * dialog stored on the owner at start, dismisses it on success or failure, and passes the parsed
 * JSON and its code to forwardBuyResponse.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.loopj.android.http.TextHttpResponseHandler
import com.ixvavel.sixninexiu.common.util.AppUtils
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class BuyResponseHandler(private val owner: GuardBuyFragment) : TextHttpResponseHandler() {
    override fun onStart() {
        super.onStart()
        owner.dialog = AppUtils.createLoadingDialog(owner.activity, "购买中...", true);
        owner.dialog?.show();
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: String?) {
        owner.dialog?.dismiss()
        // A null body skips forwarding, so the owner gets no callback.
        if (response != null) {
            try {
                val obj = JSONObject(response)
                val code = obj.optString("code")
                owner.forwardBuyResponse(code, obj)
            } catch (e: java.lang.Exception) {
                // Catches both a malformed body and any exception thrown by forwardBuyResponse.
                e.printStackTrace()
                AppUtils.logMessage("购买失败，请重试！")
            }
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, response: String?, throwable: Throwable?) {
        // Failure only dismisses the dialog and does not notify the owner.
        owner.dialog?.dismiss()
    }
}
