/*
 * Answers a successful conversation load by posting a user-trends request for the chat's user id,
 * then hands the response and the loaded conversation to UserTrendsHandler. A chat opened before
 * sends its last message's timestamp as lastTm, and a first open sends isFirstOpen instead.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

class ChatConversationLoadCallback implements V2TIMValueCallback<V2TIMConversation> {
    final ChatSessionFragment owner;

    ChatConversationLoadCallback(ChatSessionFragment chatSessionFragment) {
        this.owner = chatSessionFragment;
    }

    @Override
    public void onSuccess(V2TIMConversation conversation) {

        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", owner.chatInfo.getId());

        if (conversation.getLastMessage() != null && AppConfig.getInstance().isHaveOpenChat(owner.chatInfo.getId())) {
            params.put("lastTm", conversation.getLastMessage().getTimestamp());
        }
        if (!AppConfig.getInstance().isHaveOpenChat(owner.chatInfo.getId())) {
            params.put("isFirstOpen", 1);
        }
        // Marking comes after both checks, because marking first would make every open look like a
        // repeat and isFirstOpen would never be sent.
        AppConfig.getInstance().markHaveOpenChat(owner.chatInfo.getId());
        client.postParams("https://api.chatapp.example/tcmsg/tim/getUserTrends", params, new UserTrendsHandler(this, conversation));
    }

    /**
     * On failure no trends request is posted.
     */
    @Override
    public void onError(int code, String desc) {
    }
}
