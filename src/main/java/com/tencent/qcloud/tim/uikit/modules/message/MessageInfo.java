/*
 * Holds one chat message for the UI: the SDK V2TIMMessage it wraps plus the fields the lists read.
 * MessageInfoUtil fills it, either through its builders for outgoing messages or by converting an
 * SDK message. Apart from getters and setters, its only behaviour is remove, which passes the
 * wrapped SDK message to the SDK's local delete.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * One chat message as the lists show it: the SDK message plus its display text (extra), type,
 * sender and time in seconds.
 */
public class MessageInfo implements Serializable {

    /**
     * Message kinds stored in msgType. MessageInfoUtil maps each SDK element type to one of these;
     * because an unset msgType is 0, it reads as MSG_TYPE_TEXT.
     */
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_LOCATION = 0x60;
    public static final int MSG_TYPE_CUSTOM_FACE = 0x70;
    public static final int MSG_TYPE_CUSTOM = 0x80;

    /**
     * Send states stored in status. Builders start at SENDING, and converting an SDK message
     * yields only SEND_FAIL or SEND_SUCCESS.
     */
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    /**
     * The SDK message ID, which conversion sets and the builders leave null.
     */
    private String id;
    private V2TIMMessage timMessage;
    private int msgType;
    /**
     * The text shown for the message in lists: the message text, a custom description or a
     * bracketed placeholder.
     */
    private Object extra;
    private String fromUser;
    private long msgTime;
    /**
     * Local custom values copied from the SDK message on conversion; buildAudioMessage instead
     * puts the recording path in customStr.
     */
    private int customInt;
    private String customStr;
    private int status;
    private boolean self;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Deletes the message from the local store; false when there is no SDK message. */
    public boolean remove() {
        // Returns true as soon as the delete request is made. Both callbacks are empty, so the
        // outcome is never reported.
        if (timMessage == null) {
            return false;
        }
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(timMessage, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        return true;
    }
}
