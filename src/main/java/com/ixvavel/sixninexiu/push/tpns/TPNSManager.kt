package com.ixvavel.sixninexiu.push.tpns

import android.content.Context
import android.os.Bundle
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.ZalvoTiaCustomContentBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.push.PushTokenManager

/**
 * The app side of the TPNS push: the account bound after login, the vendor token handed to IM,
 * and the routing of a tapped push's custom content.
 */
object TPNSManager {
    private const val TAG = "TPNSManager"

    /** The account the pushes are bound to; null while logged out. */
    var boundAccount: String? = null
        private set

    /** Binds pushes to the logged-in user's account. */
    fun bindAccount(user: UserBase?, context: Context?) {
        boundAccount = user?.rid
        LogUtil2.info(TAG, "bindAccount " + boundAccount)
    }

    /** Unbinds the account on logout; an empty name drops every bound account. */
    fun deleteAccounts(account: String?) {
        if (account.isNullOrEmpty() || account == boundAccount) {
            boundAccount = null
        }
    }

    /** Hands the vendor push token to IM once IM login succeeded. */
    fun fetchOtherPushToken(context: Context?) {
        PushTokenManager.getInstance().pushTokenToIM()
    }

    /**
     * Opens a push's page: click type 6 opens none; the others open the message page, the main
     * tab's position 2, asked for as NotificationClickReceiver asks for it.
     */
    fun handleCustomContent(context: Context?, customContent: ZalvoTiaCustomContentBean?) {
        if (context == null || customContent == null) {
            return
        }
        LogUtil2.info(TAG, "handleCustomContent " + customContent.click_type)
        if (customContent.click_type == 6) {
            return
        }
        val bundle = Bundle()
        bundle.putInt("position", 2)
        BroadcastHelper.getInstance().sendBroadcast("act_set_main_tab_position", bundle)
    }

    fun openAdvertisePage(context: Context?, url: String?, title: String?) {
        if (context == null || url.isNullOrEmpty()) {
            return
        }
        AdvertiseActivity.start(context, false, url, title)
    }
}
