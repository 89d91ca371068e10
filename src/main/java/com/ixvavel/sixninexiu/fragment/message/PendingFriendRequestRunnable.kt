package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper

/**
 * Posted when a friend request of the last three days is still pending: announces the unread
 * friend request, as an unread friend-apply notice does.
 */
object PendingFriendRequestRunnable : Runnable {
    override fun run() {
        BroadcastHelper.getInstance().sendBroadcast("action_unread_systemmsg", 1048581, null)
    }
}
