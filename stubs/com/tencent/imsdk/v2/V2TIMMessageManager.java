// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Creates, sends, stores, reads and deletes the logged-in user's one-to-one messages. */
public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description));
    }

    /** A voice message of the recorded file at soundPath, duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMElem());
    }

    /**
     * Sends message to the user receiver: stored in the logged-in user's conversation with receiver and
     * delivered to receiver's with the logged-in user, unread. Only one-to-one messages: a group message
     * fails. Answers the message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(receiver) || !TextUtils.isEmpty(groupID)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "one-to-one messages only");
        } else if (V2TIMManager.getInstance().store(message, receiver, me) == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            V2TIMManager.getInstance().deliver(message, receiver);
            V2TIMManager.answer(callback, message);
        }
        return message.msgID;
    }

    /** Stores message in the conversation with userID, as sent by sender, without sending it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        if (V2TIMManager.getInstance().store(message, userID, sender) == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            V2TIMManager.answer(callback, message);
        }
        return message.msgID;
    }

    /** No other client is connected, so no message arrives while logged in: the listener is never called. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    }

    /** Up to count messages of the conversation with userID before lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.Account account = V2TIMManager.getInstance().account();
        if (account == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (V2TIMManager.getInstance()) {
            V2TIMConversation conversation = account.conversations.get("c2c_" + userID);
            if (conversation != null) {
                int end = lastMsg == null ? conversation.messages.size() : conversation.messages.indexOf(lastMsg);
                for (int i = end - 1; i >= 0 && found.size() < count; i--) {
                    found.add(conversation.messages.get(i));
                }
            }
        }
        V2TIMManager.answer(callback, found);
    }

    /** Marks the messages of the conversation with userID read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.Account account = V2TIMManager.getInstance().account();
        if (account == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = account.conversations.get("c2c_" + userID);
        if (conversation != null) {
            conversation.unreadCount = 0;
        }
        V2TIMManager.succeed(callback);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        List<V2TIMMessage> messages = new ArrayList<>();
        messages.add(msg);
        deleteMessages(messages, callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        V2TIMManager.Account account = V2TIMManager.getInstance().account();
        if (account == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (V2TIMManager.getInstance()) {
            for (V2TIMMessage msg : messages) {
                V2TIMConversation conversation = account.conversations.get("c2c_" + msg.userID);
                if (conversation != null) {
                    conversation.messages.remove(msg);
                }
            }
        }
        V2TIMManager.succeed(callback);
    }
}
