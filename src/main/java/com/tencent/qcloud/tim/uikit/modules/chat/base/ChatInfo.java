/*
 * Serializable holder for the chat a screen opens: the peer or group id, the name shown, the chat
 * type and whether it is pinned.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/**
 * The chat a screen shows: the peer's id, its name and the type (1 one-to-one, 2 group).
 */
public class ChatInfo implements Serializable {

    public static final int TYPE_C2C = 1;
    public static final int TYPE_GROUP = 2;

    private String id;
    private String chatName;
    /**
     * Starts as TYPE_C2C, so a ChatInfo whose setType is never called counts as one-to-one;
     * setType does not check values against the two constants.
     */
    private int type = TYPE_C2C;
    private boolean isTopChat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTopChat() {
        return isTopChat;
    }

    public void setTopChat(boolean topChat) {
        isTopChat = topChat;
    }
}
