package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * IM events passed on by TUIKit; every method does nothing by default.
 */
public abstract class IMEventListener {

    /** The account logged in on another device. */
    public void onForceOffline() {
    }

    /** The user signature expired; log in again. */
    public void onUserSigExpired() {
    }

    public void onConnected() {
    }

    public void onDisconnected(int code, String desc) {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
