/*
 * Handles the friend-request list response. If any entry in within3days has status 0 while
 * AppConfig.friendsAddMessage is false, it posts PendingFriendRequestRunnable to the owner's
 * handler. A null bean, a code other than 200, missing data and failures all do nothing.
 */
package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.bean.FriendRequestListBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler

class FriendRequestCallback(private val owner: MessageCenterFragment) :
    GsonResponseHandler<FriendRequestListBean>() {
    override fun onSuccess(statusCode: Int, rawJsonResponse: String, bean: FriendRequestListBean?) {
        if (bean == null || bean.code != 200 || bean.data == null) return
        val data = bean.data
        for (item in data.within3days) {
            if (item.status == 0 && AppConfig.getInstance().friendsAddMessage == false) {
                owner.handler.post(PendingFriendRequestRunnable)
                // Returning here posts the runnable at most once, however many entries match.
                return
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
    }
}
