package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the IM conversations, keeps which ones are pinned (stored on the device) and tells the
 * unread watchers the total unread count.
 */
public class ConversationManagerKit {

    private static final String PREFS = "top_conversation_list";
    private static final String KEY_TOP = "top_ids";
    private static final int PAGE_SIZE = 100;

    private static final ConversationManagerKit instance = new ConversationManagerKit();

    /** Gets the total unread count of the conversations. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private final ConversationProvider mProvider = new ConversationProvider();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private IUIKitCallBack mListCallBack;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public ConversationProvider getmProvider() {
        return mProvider;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    /**
     * Loads the conversation list; the callback gets the provider. A refresh (null) goes through the
     * last callback given, the list's own (ConversationLayout.initDefault), which takes the special
     * conversations out and posts their notices.
     */
    public void loadConversation(IUIKitCallBack given) {
        final IUIKitCallBack callBack = given != null ? (mListCallBack = given) : mListCallBack;
        V2TIMManager.getConversationManager().getConversationList(0, PAGE_SIZE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callBack != null) {
                            callBack.onError("ConversationManagerKit", code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        List<ConversationInfo> infos = new ArrayList<>();
                        int unread = 0;
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            ConversationInfo info = TIMConversation2ConversationInfo(conversation);
                            if (info != null) {
                                infos.add(info);
                                unread += info.getUnRead();
                            }
                        }
                        mProvider.setDataSource(sortConversations(infos));
                        for (MessageUnreadWatcher watcher : mUnreadWatchers) {
                            watcher.updateUnread(unread);
                        }
                        if (callBack != null) {
                            callBack.onSuccess(mProvider);
                        }
                    }
                });
    }

    /** Converts an SDK conversation; null when it has no id. */
    public ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        String id = isGroup ? conversation.getGroupID() : conversation.getUserID();
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ConversationInfo info = new ConversationInfo();
        info.setId(id);
        info.setConversationId(conversation.getConversationID());
        info.setGroup(isGroup);
        info.setType(1);
        info.setTitle(TextUtils.isEmpty(conversation.getShowName()) ? id : conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        if (!TextUtils.isEmpty(conversation.getFaceUrl())) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        info.setUnRead(conversation.getUnreadCount());
        info.setTop(isTopConversation(id));
        List<MessageInfo> last = MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage());
        if (!last.isEmpty()) {
            info.setLastMessage(last.get(0));
            info.setLastMessageTime(last.get(0).getMsgTime());
        }
        return info;
    }

    /** Pinned conversations first, then newest first. */
    public List<ConversationInfo> sortConversations(List<ConversationInfo> sources) {
        List<ConversationInfo> top = new ArrayList<>();
        List<ConversationInfo> normal = new ArrayList<>();
        if (sources != null) {
            for (ConversationInfo info : sources) {
                if (info.isTop()) {
                    top.add(info);
                } else {
                    normal.add(info);
                }
            }
        }
        Collections.sort(top);
        Collections.sort(normal);
        List<ConversationInfo> result = new ArrayList<>(top);
        result.addAll(normal);
        return result;
    }

    public void setConversationTop(int position, ConversationInfo conversation) {
        if (conversation != null) {
            setConversationTop(conversation.getId(), !conversation.isTop());
        }
    }

    public void setConversationTop(String id, boolean isTop) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Set<String> ids = getTopIds();
        if (isTop) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putStringSet(KEY_TOP, ids).apply();
        }
        for (ConversationInfo info : mProvider.getDataSource()) {
            if (id.equals(info.getId())) {
                info.setTop(isTop);
            }
        }
        mProvider.setDataSource(sortConversations(new ArrayList<>(mProvider.getDataSource())));
    }

    public boolean isTopConversation(String id) {
        return id != null && getTopIds().contains(id);
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        if (conversation != null) {
            deleteConversation(conversation.getId(), conversation.isGroup());
        }
    }

    /** Deletes a conversation by its peer id or its conversation id ("c2c_..."/"group_..."). */
    public void deleteConversation(String id, boolean isGroup) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String conversationId;
        String peerId;
        if (id.startsWith("c2c_") || id.startsWith("group_")) {
            conversationId = id;
            peerId = id.substring(id.indexOf('_') + 1);
        } else {
            conversationId = (isGroup ? "group_" : "c2c_") + id;
            peerId = id;
        }
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                loadConversation(null);
            }
        });
        mProvider.deleteConversation(peerId);
    }

    private Set<String> getTopIds() {
        SharedPreferences sp = prefs();
        Set<String> ids = new HashSet<>();
        if (sp != null) {
            ids.addAll(sp.getStringSet(KEY_TOP, Collections.<String>emptySet()));
        }
        return ids;
    }

    private SharedPreferences prefs() {
        Context context = TUIKit.getAppContext();
        if (context == null) {
            return null;
        }
        String user = V2TIMManager.getInstance().getLoginUser();
        return context.getSharedPreferences(PREFS + (user == null ? "" : "_" + user), Context.MODE_PRIVATE);
    }
}
