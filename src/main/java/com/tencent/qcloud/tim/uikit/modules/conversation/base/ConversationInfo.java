/*
 * Serializable row model for the conversation list: ids, icon list, title, unread count, pinned
 * and checked flags, and the last message with its time. compareTo orders by lastMessageTime
 * descending, so a sort puts the newest first. The top flag plays no part in that order.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the conversation list. lastMessageTime is in seconds; type 4 marks the anchor entry.
 */
public class ConversationInfo implements Serializable, Comparable<ConversationInfo> {

    private int type;
    private int unRead;
    private String conversationId;
    private String id;
    /**
     * ConversationIconView reads only index 0 of this list.
     */
    private List<Object> iconUrlList;
    private String title;
    private boolean isGroup;
    private boolean top;
    /**
     * In seconds; ConversationListAdapter multiplies it by 1000 before formatting.
     */
    private long lastMessageTime;
    private MessageInfo lastMessage;
    private boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Same as setTitle: the name shown for the chat. */
    public void setChatName(String chatName) {
        this.title = chatName;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Newest first. */
    @Override
    public int compareTo(ConversationInfo other) {
        // Arguments are swapped to sort newest first: with this at 200 and other at 100,
        // Long.compare(100, 200) gives -1, so this entry sorts before the other; equal times give
        // 0.
        return Long.compare(other.lastMessageTime, lastMessageTime);
    }
}
