/*
 * Creates MessageInfo objects in two directions. The build methods ask the SDK message manager for
 * an outgoing text, sound or custom message and wrap it as a sending message of the logged-in
 * user, while TIMMessage2MessageInfo reads an existing SDK message into a MessageInfo. The custom
 * builders all go through buildCustomMessage, and every builder goes through build, so the shared
 * defaults live in one place. getParentElem and getElemLastMessage walk a message's element chain
 * starting from its first element.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds MessageInfo objects for new messages and converts the SDK's messages.
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        return build(msg, MessageInfo.MSG_TYPE_TEXT, text);
    }

    /** A voice message of the recorded file; duration in milliseconds. */
    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        // The duration arrives in milliseconds, but the SDK takes whole seconds, so integer
        // division truncates: 2500 ms becomes 2 s, and anything under 1000 ms becomes 0.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000);
        MessageInfo info = build(msg, MessageInfo.MSG_TYPE_AUDIO, "[语音]");
        // Only built audio messages hold the path in customStr; converted messages get the SDK's
        // local custom data there instead.
        info.setCustomStr(recordPath);
        return info;
    }

    /** A custom message: data is its JSON payload, description its text in the lists. */
    public static MessageInfo buildCustomMessage(String data, String description, String extension) {
        // data and extension are converted to UTF-8 bytes; a null for either becomes an empty
        // array before it reaches the SDK.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(bytes(data),
                description, bytes(extension));
        return build(msg, MessageInfo.MSG_TYPE_CUSTOM, description);
    }

    /** A chat topic (jximCustomTopic) sent by nickname; talk is its text. */
    public static MessageInfo buildCustomTalkMessage(String data, String talk, String nickname) {
        // The nickname travels in the custom element's extension bytes, and talk becomes both the
        // description and the list text.
        return buildCustomMessage(data, talk, nickname);
    }

    /** A shared live room card sent by nickname. */
    public static MessageInfo buildCustomVideoLiveMessage(String data, String nickname) {
        // Uses a fixed bracketed placeholder as the description and list text, whatever data
        // holds.
        return buildCustomMessage(data, "[直播间]", nickname);
    }

    /**
     * Sets the shared defaults for outgoing messages: sent by self as the current login user,
     * stamped with the device clock in seconds (12345678 ms gives 12345), and status SENDING. The
     * ID stays null.
     */
    private static MessageInfo build(V2TIMMessage msg, int type, String extra) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    private static byte[] bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    /** The first element of a message, or null. */
    public static V2TIMElem getParentElem(V2TIMMessage msg) {
        if (msg == null) {
            return null;
        }
        // Picks the first element by the message's element type; any type not listed here yields
        // null.
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return msg.getTextElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return msg.getCustomElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return msg.getImageElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return msg.getSoundElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return msg.getVideoElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return msg.getFileElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return msg.getLocationElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return msg.getFaceElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return msg.getGroupTipsElem();
            default:
                return null;
        }
    }

    /** The last element of a message's element chain, or null. */
    public static V2TIMElem getElemLastMessage(V2TIMMessage msg) {
        V2TIMElem elem = getParentElem(msg);
        // Follows getNextElem until the chain ends. A single element is returned as is, and a null
        // message or unlisted type gives null.
        while (elem != null && elem.getNextElem() != null) {
            elem = elem.getNextElem();
        }
        return elem;
    }

    /** Converts an SDK message; the list is empty when msg is null. */
    public static List<MessageInfo> TIMMessage2MessageInfo(V2TIMMessage msg) {
        // Always returns a list, holding exactly one item when msg is non-null.
        List<MessageInfo> list = new ArrayList<>();
        if (msg == null) {
            return list;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setId(msg.getMsgID());
        info.setSelf(msg.isSelf());
        info.setFromUser(msg.getSender());
        info.setMsgTime(msg.getTimestamp());
        // Only a failed send is kept as SEND_FAIL; every other SDK status, including one still
        // sending, becomes SEND_SUCCESS.
        info.setStatus(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        info.setCustomInt(msg.getLocalCustomInt());
        info.setCustomStr(msg.getLocalCustomData());
        // Sets the message kind and list text from the element type. Image messages also take the
        // URL of the first image in the SDK's list, when there is one.
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(msg.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem custom = msg.getCustomElem();
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                // An empty or null description falls back to a fixed placeholder.
                info.setExtra(TextUtils.isEmpty(custom.getDescription()) ? "[自定义消息]" : custom.getDescription());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                List<V2TIMImageElem.V2TIMImage> images = msg.getImageElem().getImageList();
                if (images != null && !images.isEmpty()) {
                    info.setImageUrl(images.get(0).getUrl());
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra("[语音]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra("[视频]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                info.setMsgType(MessageInfo.MSG_TYPE_FILE);
                info.setExtra("[文件]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                info.setMsgType(MessageInfo.MSG_TYPE_LOCATION);
                info.setExtra("[位置]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM_FACE);
                info.setExtra("[表情]");
                break;
            default:
                // Other types, such as group tips, keep msgType at 0 (the MSG_TYPE_TEXT value)
                // with empty list text.
                info.setExtra("");
                break;
        }
        list.add(info);
        return list;
    }
}
