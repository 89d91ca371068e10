/*
 * Takes the result of a conversation lookup and reads its unread count from the unread manager. It
 * loads that many recent one-to-one messages for a fixed user id and hands them on together with
 * the unread count. Errors are ignored.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.tencentim.ImUnreadManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.jetbrains.annotations.Nullable;

public final class ConversationHistoryCallback implements V2TIMValueCallback<V2TIMConversation> {

    final MessageCenterFragment fragment;

    ConversationHistoryCallback(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@Nullable V2TIMConversation conversation) {
        int unreadCount = ImUnreadManager.Companion.getInstanceLazy().getDynamicUnreadCount(conversation);
        // Falls back to two messages when nothing is unread. For example, 5 unread loads 5, while
        // 0 loads 2.
        int count = 2;
        if(unreadCount > 0)
            count = unreadCount;

        V2TIMManager.getMessageManager().getC2CHistoryMessageList("500000", count, null, new HistoryMessageCallback(this, unreadCount));
    }

    @Override
    public void onError(int code, @Nullable String desc) {
    }
}
