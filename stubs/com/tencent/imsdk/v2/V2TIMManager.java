// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, V2TIMManager and its managers): the served
// AAR's Java layer calls its native library (built for Android devices only) on every call, and no JVM
// loads it; the IM cloud service can't be had here either. This class and the others of
// com.tencent.imsdk.v2 do the service's work in this process, holding only what the app calls: the
// logged-in user, the profiles set, and each user's one-to-one conversations ("c2c_" + peer id) with
// their messages, unread counts and blacklist. A message sent to another user is delivered to that user's
// conversations, unread, and found there when they log in; no other client is connected, so none arrives
// while one is logged in. Offline push (a vendor service) answers success. Callbacks are answered at once,
// on the calling thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_LOGGED_IN = -1;
    static final int ERR_INVALID_PARAMETERS = -2;

    private static V2TIMManager instance;
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    /** One user's data on the service. */
    static final class Account {
        final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Set<String> blackList = new HashSet<>();
    }

    private V2TIMSDKListener sdkListener;
    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    V2TIMConversationListener conversationListener;
    private long lastMsgID;

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    /** Keeps the listener of the connection events; login needs this first. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkListener == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "initSDK first");
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID and userSig are required");
        } else {
            loginUser = userID;
            succeed(callback);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** Sets the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        profiles.put(loginUser, info);
        succeed(callback);
    }

    /** The profiles the service has of these users (users it has none of are left out). */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> found = new ArrayList<>();
        for (String id : userIDList) {
            if (profiles.containsKey(id)) {
                found.add(profiles.get(id));
            }
        }
        answer(callback, found);
    }

    V2TIMUserFullInfo profile(String userID) {
        return userID == null ? null : profiles.get(userID);
    }

    /** The logged-in user's data, or null when no one is logged in. */
    synchronized Account account() {
        return loginUser == null ? null : account(loginUser);
    }

    private synchronized Account account(String user) {
        Account account = accounts.get(user);
        if (account == null) {
            account = new Account();
            accounts.put(user, account);
        }
        return account;
    }

    /** Delivers msg, as its sender sent it, to receiver's conversation with the sender, unread. */
    synchronized void deliver(V2TIMMessage msg, String receiver) {
        V2TIMMessage copy = new V2TIMMessage(msg.elemType, msg.elem);
        copy.msgID = msg.msgID;
        copy.sender = msg.sender;
        copy.userID = msg.sender;
        copy.timestamp = msg.timestamp;
        copy.status = msg.status;
        copy.faceUrl = msg.faceUrl;
        V2TIMConversation conversation = conversationWith(account(receiver), msg.sender);
        conversation.messages.add(copy);
        conversation.unreadCount++;
    }

    /** The account's conversation with peer, made and kept if it had none. */
    private static V2TIMConversation conversationWith(Account account, String peer) {
        V2TIMConversation conversation = account.conversations.get("c2c_" + peer);
        if (conversation == null) {
            conversation = new V2TIMConversation("c2c_" + peer);
            account.conversations.put(conversation.getConversationID(), conversation);
        }
        return conversation;
    }

    /**
     * Adds msg to the logged-in user's conversation with peer as sent by sender; a message of the
     * peer's counts as unread. Tells the conversation listener. Null when no one is logged in.
     */
    V2TIMMessage store(V2TIMMessage msg, String peer, String sender) {
        Account account = account();
        if (account == null) {
            return null;
        }
        V2TIMConversation conversation;
        boolean isNew;
        synchronized (this) {
            msg.msgID = loginUser + "-" + (++lastMsgID);
            msg.sender = sender;
            msg.userID = peer;
            msg.self = loginUser.equals(sender);
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            V2TIMUserFullInfo senderProfile = profile(sender);
            msg.faceUrl = senderProfile == null ? null : senderProfile.getFaceUrl();
            isNew = !account.conversations.containsKey("c2c_" + peer);
            conversation = conversationWith(account, peer);
            conversation.messages.add(msg);
            if (!msg.self) {
                conversation.unreadCount++;
            }
        }
        V2TIMConversationListener listener = conversationListener;
        if (listener != null) {
            List<V2TIMConversation> changed = new ArrayList<>();
            changed.add(conversation);
            if (isNew) {
                listener.onNewConversation(changed);
            } else {
                listener.onConversationChanged(changed);
            }
        }
        return msg;
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    static <T> void answer(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
