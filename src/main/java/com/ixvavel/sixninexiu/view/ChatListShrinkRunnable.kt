package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment

/**
 * Once the chat list has shrunk above the hot word bar, keeps its newest message in sight.
 */
internal class ChatListShrinkRunnable(private val fragment: BaseLiveChatFragment) : Runnable {
    override fun run() {
        val list = fragment.chatListView ?: return
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) {
            list.scrollToPosition(count - 1)
        }
    }
}
