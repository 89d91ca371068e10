// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-to-one conversation ("c2c_" + peer id): its messages, oldest first, and how many of the peer's
 * messages are unread. Name and avatar are the peer's profile as the service has it.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getUserID() {
        return conversationID.startsWith("c2c_") ? conversationID.substring(4) : null;
    }

    public String getGroupID() {
        return null;
    }

    public String getShowName() {
        V2TIMUserFullInfo profile = V2TIMManager.getInstance().profile(getUserID());
        return profile == null ? null : profile.getNickName();
    }

    public String getFaceUrl() {
        V2TIMUserFullInfo profile = V2TIMManager.getInstance().profile(getUserID());
        return profile == null ? null : profile.getFaceUrl();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
