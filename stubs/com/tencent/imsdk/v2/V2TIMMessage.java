// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

/**
 * A one-to-one message: its first element (by type), who sent it to whom, when, and its send status.
 * The sending fields are set when the message is sent or stored.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    int elemType;
    V2TIMElem elem;
    String msgID;
    String sender;
    String userID;
    boolean self;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    String faceUrl;
    private int localCustomInt;
    private String localCustomData;

    public V2TIMMessage() {
    }

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    public int getElemType() {
        return elemType;
    }

    private V2TIMElem elem(int type) {
        return elemType == type ? elem : null;
    }

    public V2TIMTextElem getTextElem() {
        return (V2TIMTextElem) elem(V2TIM_ELEM_TYPE_TEXT);
    }

    public V2TIMCustomElem getCustomElem() {
        return (V2TIMCustomElem) elem(V2TIM_ELEM_TYPE_CUSTOM);
    }

    public V2TIMImageElem getImageElem() {
        return (V2TIMImageElem) elem(V2TIM_ELEM_TYPE_IMAGE);
    }

    public V2TIMElem getSoundElem() {
        return elem(V2TIM_ELEM_TYPE_SOUND);
    }

    public V2TIMElem getVideoElem() {
        return elem(V2TIM_ELEM_TYPE_VIDEO);
    }

    public V2TIMElem getFileElem() {
        return elem(V2TIM_ELEM_TYPE_FILE);
    }

    public V2TIMElem getLocationElem() {
        return elem(V2TIM_ELEM_TYPE_LOCATION);
    }

    public V2TIMElem getFaceElem() {
        return elem(V2TIM_ELEM_TYPE_FACE);
    }

    public V2TIMElem getGroupTipsElem() {
        return elem(V2TIM_ELEM_TYPE_GROUP_TIPS);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of the one-to-one conversation the message belongs to. */
    public String getUserID() {
        return userID;
    }

    /** Messages here are one-to-one: no group. */
    public String getGroupID() {
        return null;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    /** The sender's avatar when the message was sent. */
    public String getFaceUrl() {
        return faceUrl;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }
}
