package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Shows the fetched interaction messages in the message center: with unread messages, a summary of
 * how many users interact; otherwise the newest message's title and content.
 */
class HistoryMessageCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
    final ConversationHistoryCallback owner;
    final int unreadCount;

    HistoryMessageCallback(ConversationHistoryCallback owner, int unreadCount) {
        this.owner = owner;
        this.unreadCount = unreadCount;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> messages) {
        if (unreadCount > 0) {
            owner.fragment.updateInteractiveSummary(messages, unreadCount);
        } else if (messages != null && !messages.isEmpty()) {
            owner.fragment.updateInteractiveContent(messages.get(0));
        }
    }

    @Override
    public void onError(int code, String desc) {
    }
}
