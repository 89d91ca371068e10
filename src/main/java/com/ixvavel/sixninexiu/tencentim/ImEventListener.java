/*
 * Reacts to IM SDK connection and message events on behalf of TxImUikitWrapper, turning forced
 * logout, expired signatures and new messages into wrapper or login calls.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.List;

class ImEventListener extends IMEventListener {
    final TxImUikitWrapper imManager;

    ImEventListener(TxImUikitWrapper imManager) {
        this.imManager = imManager;
    }

    @Override
    public void onForceOffline() {
        // Being logged in on another device shows a toast and then logs out through the wrapper.
        ToastUtil.toastLongMessage("您的帐号已在其它设备登录");
        imManager.logout();
    }

    @Override
    public void onUserSigExpired() {
        // After the superclass handling, the IM login is repeated for the current user when one
        // exists; with no current user nothing more happens.
        super.onUserSigExpired();
        if (AppGlobals.currentUser != null) {
            UserSessionManager.loginIm(AppGlobals.appContext, String.valueOf(AppGlobals.currentUser.getUid()));
        }
    }

    @Override
    public void onNewMessage(V2TIMMessage v2TIMMessage) {
        // The superclass runs first, then the wrapper's own new-message handling.
        super.onNewMessage(v2TIMMessage);
        imManager.onNewMessage(v2TIMMessage);
    }

    @Override
    public void onDisconnected(int code, String desc) {
    }

    @Override
    public void onRefreshConversation(List<V2TIMConversation> list) {
    }
}
