/*
 * Process-wide holder of the open one-to-one chat and of the pair flags the app sets for it.
 * sendMessage appends those flags as a JSON custom element to the outgoing message, shows the
 * message with a sending status through the registered MessageListener, then sends it to the
 * current chat's id with an offline push title and description. Its send callback updates the same
 * MessageInfo object's status, id and time. Because the state is a shared singleton, the chat info
 * and flags must be set for the current peer before sending, or the previous chat's values go out.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Sends messages of the current one-to-one chat. Each message carries, as a last custom element,
 * the sender's view of the pair (isAnchor, isFriend, isSelfAnchor, nickName, selfNickName, from),
 * which the receiver reads for its notification and cards.
 */
public class C2CChatManagerKit {

    private static final C2CChatManagerKit instance = new C2CChatManagerKit();

    /** Told of messages added to the open chat. */
    public interface MessageListener {
        void onMessageAdded(MessageInfo info);
    }

    private ChatInfo currentChatInfo;
    /**
     * The flags start empty rather than null, so an unset flag still appears in the JSON as an
     * empty string.
     */
    private String isAnchor = "";
    private String isFriend = "";
    private String isSelfAnchor = "";
    private String nickName = "";
    private String selfNickName = "";
    private String from = "";
    /**
     * Unlike the string flags, this is written to the JSON as a number, 0 unless set.
     */
    private int isStrangerChat;
    private MessageListener messageListener;

    public static C2CChatManagerKit getInstance() {
        return instance;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public String getIs_anchor() {
        return isAnchor;
    }

    public void setIs_anchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    /**
     * The int and boolean overloads store text, for example setIs_anchor(1) stores "1" and
     * setIsSelfAnchor(true) stores "1", so the JSON always carries strings for these flags.
     */
    public void setIs_anchor(int isAnchor) {
        this.isAnchor = String.valueOf(isAnchor);
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = String.valueOf(isFriend);
    }

    public void setIsSelfAnchor(String isSelfAnchor) {
        this.isSelfAnchor = isSelfAnchor;
    }

    public void setIsSelfAnchor(int isSelfAnchor) {
        this.isSelfAnchor = String.valueOf(isSelfAnchor);
    }

    public void setIsSelfAnchor(boolean isSelfAnchor) {
        this.isSelfAnchor = isSelfAnchor ? "1" : "0";
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSelfNickName() {
        return selfNickName;
    }

    public void setSelfNickName(String selfNickName) {
        this.selfNickName = selfNickName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIsStrangerChat(int isStrangerChat) {
        this.isStrangerChat = isStrangerChat;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    /** Shows a message (e.g. one inserted locally) in the open chat. */
    public void addMessage(MessageInfo info) {
        // With no listener registered, such as after a chat page exits, the message is not shown
        // anywhere.
        if (info != null && messageListener != null) {
            messageListener.onMessageAdded(info);
        }
    }

    /** Sends info to the current chat; retry resends a message that failed before. */
    public void sendMessage(final MessageInfo info, boolean retry, final IUIKitCallBack callBack) {
        // Reports error code -1 without sending when there is no message, SDK message or open chat
        // with an id.
        if (info == null || info.getTimMessage() == null || currentChatInfo == null
                || TextUtils.isEmpty(currentChatInfo.getId())) {
            if (callBack != null) {
                callBack.onError("C2CChatManagerKit", -1, "no chat");
            }
            return;
        }
        V2TIMMessage msg = info.getTimMessage();
        // On retry the flag element is not appended again, so a message first sent through here
        // keeps a single copy of it.
        if (!retry) {
            V2TIMElem last = MessageInfoUtil.getElemLastMessage(msg);
            if (last != null) {
                V2TIMCustomElem ext = V2TIMManager.getMessageManager()
                        .createCustomMessage(selfExt().getBytes(StandardCharsets.UTF_8)).getCustomElem();
                last.appendElem(ext);
            }
        }
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        // The push title falls back to the chat's name when the sender's nickname is empty; the
        // description is the extra's text, or empty.
        pushInfo.setTitle(TextUtils.isEmpty(selfNickName) ? currentChatInfo.getChatName() : selfNickName);
        pushInfo.setDesc(info.getExtra() == null ? "" : info.getExtra().toString());
        // The message is shown as sending before the network call, so it appears at once even if
        // sending fails later.
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        addMessage(info);
        V2TIMManager.getMessageManager().sendMessage(msg, currentChatInfo.getId(), null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Status changes happen on the same MessageInfo object that was already
                        // shown.
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (callBack != null) {
                            callBack.onError("C2CChatManagerKit", code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        // The SDK's id and timestamp replace the local values so later history
                        // loads and this message can be matched.
                        info.setId(message.getMsgID());
                        info.setMsgTime(message.getTimestamp());
                        if (callBack != null) {
                            callBack.onSuccess(info);
                        }
                    }
                });
    }

    /**
     * Builds, for example,
     * {"isAnchor":"1","isFriend":"0","isSelfAnchor":"0","nickName":"...","selfNickName":"...","from":"...","isStrangerChat":0};
     * a field set to null is left out, because org.json's put removes the key for a null value.
     */
    private String selfExt() {
        JSONObject json = new JSONObject();
        try {
            json.put("isAnchor", isAnchor);
            json.put("isFriend", isFriend);
            json.put("isSelfAnchor", isSelfAnchor);
            json.put("nickName", nickName);
            json.put("selfNickName", selfNickName);
            json.put("from", from);
            json.put("isStrangerChat", isStrangerChat);
        } catch (Exception ignored) {
            // values are plain strings
        }
        return json.toString();
    }
}
