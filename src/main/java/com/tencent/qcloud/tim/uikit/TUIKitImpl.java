/*
 * Keeps one application context and a list of event listeners shared by the whole process, and
 * starts the IM SDK at most once through V2TIMManager. init registers a connection listener with
 * the SDK, and only if initSDK succeeds does it add the message and conversation listeners. Each
 * of those SDK callbacks loops over the shared listener list. Listeners added before or after init
 * both receive events, because the loops read the list at event time. login and logout wrap the
 * SDK callbacks, reporting errors under the module name "TUIKit" and success with null data.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the IM SDK once and passes its connection, message and conversation events to the
 * registered IMEventListeners; a conversation event also reloads ConversationManagerKit's list.
 */
public class TUIKitImpl {

    /** True once the IM SDK has been initialised. */
    public static boolean isInitTimSDK = false;

    private static Context sAppContext;
    private static final List<IMEventListener> sListeners = new CopyOnWriteArrayList<>();

    /**
     * Only the application context is stored, so a passed Activity is not held past its lifetime;
     * null clears the stored context.
     */
    static void setAppContext(Context context) {
        sAppContext = context == null ? null : context.getApplicationContext();
    }

    static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Synchronized together with the flag check so two concurrent callers cannot both start the
     * SDK.
     */
    public static synchronized void init(Context context, int sdkAppId) {
        if (isInitTimSDK) {
            return;
        }
        setAppContext(context);
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        isInitTimSDK = V2TIMManager.getInstance().initSDK(sAppContext, sdkAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                for (IMEventListener l : sListeners) {
                    l.onConnected();
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                for (IMEventListener l : sListeners) {
                    l.onDisconnected(code, error);
                }
            }

            @Override
            public void onKickedOffline() {
                for (IMEventListener l : sListeners) {
                    l.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                for (IMEventListener l : sListeners) {
                    l.onUserSigExpired();
                }
            }
        });
        // Without a started SDK, the message and conversation managers are not touched, so a
        // failed init leaves no listener attached.
        if (!isInitTimSDK) {
            return;
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                for (IMEventListener l : sListeners) {
                    l.onNewMessage(msg);
                }
            }
        });
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                // The kit's own conversation list is reloaded before listeners hear of the change,
                // for new and for changed conversations alike.
                ConversationManagerKit.getInstance().loadConversation(null);
                for (IMEventListener l : sListeners) {
                    l.onRefreshConversation(conversationList);
                }
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                ConversationManagerKit.getInstance().loadConversation(null);
                for (IMEventListener l : sListeners) {
                    l.onRefreshConversation(conversationList);
                }
            }
        });
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    // A null callback is allowed; the result is then dropped.
                    callback.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Null and duplicate listeners, judged by equals, are ignored, so re-registering the same
     * object does not double its events.
     */
    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }
}
