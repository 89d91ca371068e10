// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user's conversations. */
public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** Told when a message starts or changes a conversation. */
    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListener = listener;
    }

    /** The conversation conversationID, empty when no message was stored in it yet. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.Account account = V2TIMManager.getInstance().account();
        if (account == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = account.conversations.get(conversationID);
        V2TIMManager.answer(callback, conversation != null ? conversation : new V2TIMConversation(conversationID));
    }

    /** Up to count conversations from position nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.Account account = V2TIMManager.getInstance().account();
        if (account == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all;
        synchronized (V2TIMManager.getInstance()) {
            all = new ArrayList<>(account.conversations.values());
        }
        int from = (int) Math.min(nextSeq, all.size());
        int to = (int) Math.min((long) from + count, all.size());
        V2TIMManager.answer(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to))));
    }

    /** Deletes the conversation and its messages; one that does not exist is gone already. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.Account account = V2TIMManager.getInstance().account();
        if (account == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (V2TIMManager.getInstance()) {
            account.conversations.remove(conversationID);
        }
        V2TIMManager.succeed(callback);
    }
}
