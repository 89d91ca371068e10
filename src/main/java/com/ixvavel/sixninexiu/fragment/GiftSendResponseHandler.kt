/*
 * Handles the server's reply to a gift-send request made from GiftWallInfoFragment. On failure the
 * TokenTimeoutHandler base handles the reply first, then a toast shows the raw response text. On
 * success the JSON body is parsed. Code 200 updates the current user's wealth level and wealth,
 * closes the host activity and, for gifts the fragment reports as special, parses each show_gift
 * entry through the fragment and sends the action_gift_wall_send_box broadcast. Other codes map to
 * identity or balance dialogs or to toasts. Nothing runs when the response is null or the activity
 * is gone or finishing.
 */
package com.ixvavel.sixninexiu.fragment

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.TokenTimeoutHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class GiftSendResponseHandler(
    private val fragment: GiftWallInfoFragment
) : TokenTimeoutHandler() {

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header?>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        // The base class gets the failure before the toast is shown.
        super.onFailure(statusCode, headers, responseString, throwable)
        ToastUtils2.showToast("赠送礼物失败, $responseString")
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Array<Header?>?,
        responseString: String?
    ) {
        try {
            // These guards stop all parsing and UI work when there is no body or no live activity
            // to show it in.
            if (responseString == null) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing) return

            val json = JSONObject(responseString)
            val code = json.optInt("code")
            val msg = json.optString("message")

            if (code == 200) {
                val data = json.optJSONObject("data")
                val gidx = data.optInt("gid")
                // The default of -1 marks an absent level, so the user is updated only when the
                // server sends one; a level of 0 still counts as present.
                val srcwealthlevel = data.optInt("srcwealthlevel", -1)
                val srcWealth = data.optString("srcwealth", "0")
                if (srcwealthlevel > -1) {
                    try {
                        val currentUser = AppGlobals.currentUser
                        currentUser?.apply {
                            wealthlevel = srcwealthlevel
                            // wealthlevel is assigned before this parse, so a non-numeric
                            // srcwealth such as "abc" throws here, and the inner catch keeps the
                            // new level with the old wealth.
                            wealth = srcWealth.toLong()
                        }
                    } catch (e: Exception) {
                    }
                }
                // The activity is finished before the special-gift handling; the fragment is still
                // referenced, so parsing and the broadcast still run afterwards.
                activity.finish()
                // Only special gifts have their show_gift array parsed and trigger the broadcast;
                // for other gifts, success ends at finish().
                if (fragment.isSpecialGift(gidx)) {
                    val blindBoxList = ArrayList<Any?>()
                    val showGiftArray = data.getJSONArray("show_gift")
                    data.optInt("is_show_vip")

                    for (i in 0 until showGiftArray.length()) {
                        val blindBoxObj = showGiftArray.getJSONObject(i)
                        if (blindBoxObj != null) {
                            blindBoxList.add(fragment.parseBlindBoxResult(blindBoxObj))
                        }
                    }
                    BroadcastHelper.getInstance().sendBroadcast("action_gift_wall_send_box")
                }
            } else {
                // The fallback text is used only when the message key is absent.
                val errorMsg = json.optString("message", "送礼失败")
                when (code) {
                    // Identity-check codes pass the code as a string together with the server
                    // message to the fragment's dialog.
                    9002, 9003 -> fragment.showIdentityDialog(
                        activity,
                        code.toString(),
                        json.optString("message")
                    )
                    4203 -> ToastUtils.showToast("库存道具不足")
                    4204 -> ToastUtils.showToast("爱心不足")
                    // The balance dialog gets the whole response object so it can read its own
                    // fields.
                    4202 -> fragment.showBalanceDialog(
                        activity,
                        json
                    )
                    4001 -> {
                        // The toast depends on the gift currently selected in the fragment: id
                        // 2000620 gets its own text, and any other id or null gets the flower
                        // text.
                        val gidx = fragment.getGiftId()
                        if (gidx != null && gidx == 2000620) {
                            ToastUtils.showToast("您当前未有真爱礼物")
                        } else {
                            ToastUtils.showToast("您当前未有鲜花")
                        }
                    }
                    else -> {

                        if(!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg)
                        }else{
                            ToastUtils.showToast(errorMsg)
                        }


                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or UI exception in the success path is only printed, so the caller never
            // sees it.
            e.printStackTrace()
        }
    }
}
