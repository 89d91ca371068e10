package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * After the trends message is inserted locally, it is added to the open chat's list. On error it
 * stays only in local storage.
 */
class ConversationMessageCallback implements V2TIMValueCallback<V2TIMMessage> {
    final UserTrendsHandler parent;

    ConversationMessageCallback(UserTrendsHandler userTrendsHandler) {
        this.parent = userTrendsHandler;
    }

    @Override
    public void onSuccess(V2TIMMessage message) {
        parent.parent.owner.chatLayout.getChatManager().addMessage(message);
    }

    @Override
    public void onError(int code, String desc) {

    }
}
