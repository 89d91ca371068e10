/*
 * Handles the server reply to opening the new-user gift bag and updates the gift bag dialog from
 * it. A 200 reply with data fills the dialog's gift list and shows its reveal. A 401 replaces the
 * dialog with the expired-offer dialog, a 400 shows a toast and closes it, and any other reply
 * only shows a toast. All branches except the plain toast turn off NewUserGiftAnimManager and
 * broadcast the action that hides the hot icon.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.NewUserGiftOpenBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager

class GiftOpenCallback(private val giftBagDialog: NewUserGiftBagDialog) : OkHttpJsonResponseHandler<NewUserGiftOpenBean>() {
    override fun onSuccess(status: Int, message: String?, errorMsg: String?, result: NewUserGiftOpenBean?) {
        // A 200 reply without data falls to the last branch, so it only shows a toast and leaves
        // the dialog open.
        if (status == 200 && result != null && result.data != null) {
            StatisticsUtil.recordEventWithLog("999178")
            NewUserGiftAnimManager.isEnabled = false
            BroadcastHelper.getInstance().sendBroadcast("action_new_user_dismiss_hot_icon_event") // 隐藏“新人礼包”icon
            // The list is cleared before adding, so the reply replaces any earlier gifts. The
            // column count and the adapter refresh must come after, so the grid matches the new
            // size.
            giftBagDialog.listGift.clear()
            giftBagDialog.listGift.addAll(result.data)
            // The count of gifts; with 5, the gifts after the first three shift right by half a width.
            giftBagDialog.giftLayoutManager?.columnCount = giftBagDialog.listGift.size
            giftBagDialog.giftOpenAdapter?.notifyDataSetChanged()
            giftBagDialog.showSvg()
        } else if (status == 401 && giftBagDialog.context != null) {
            NewUserGiftAnimManager.isEnabled = false
            BroadcastHelper.getInstance().sendBroadcast("action_new_user_dismiss_hot_icon_event") // 隐藏“新人礼包”icon
            giftBagDialog.dismiss()
            // The gift bag is dismissed first, then the expired dialog is built on the same
            // context.
            NewUserLoseEfficacyDialog(giftBagDialog.context).apply { show() }
        } else {
            ToastUtil2.showToastMessage(errorMsg ?: "")
            if (status == 400) {
                NewUserGiftAnimManager.isEnabled = false
                BroadcastHelper.getInstance().sendBroadcast("action_new_user_dismiss_hot_icon_event") // 隐藏“新人礼包”icon
                giftBagDialog.dismiss()
            }
        }
    }

    /**
     * A transport failure only shows a toast; the dialog stays open and the icon state does not
     * change.
     */
    override fun onFailure(statusCode: Int, error_msg: String?) {
        ToastUtil2.showToastMessage(error_msg ?: "")
    }
}
