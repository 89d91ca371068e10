/*
 * Serializable data holder for a synthesized list entry (system messages or a room's anchor) that
 * does not come straight from an SDK conversation, with plain getters and setters and no logic of
 * its own. Being Serializable, it can be put into an Intent or Bundle as long as its fields stay
 * serializable types.
 */
package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;

/**
 * A synthesized conversation entry: the system messages or the anchor of the open room.
 * lastMessageTime is in seconds.
 */
public class SysAndAnchorBean implements Serializable {

    private String title;
    private String content;
    /**
     * Integer kind tag of the entry; its meanings are assigned by the code that fills the bean.
     */
    private int messagType;
    /**
     * Plain int counter; nothing here keeps it in step with the SDK's unread count.
     */
    private int unReadCount;
    /**
     * Seconds, not milliseconds; multiply by 1000 before passing to APIs that take epoch millis.
     */
    private long lastMessageTime;
    private String conversationId;
    private String messageIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessagType() {
        return messagType;
    }

    public void setMessagType(int messagType) {
        this.messagType = messagType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMessageIcon() {
        return messageIcon;
    }

    public void setMessageIcon(String messageIcon) {
        this.messageIcon = messageIcon;
    }
}
