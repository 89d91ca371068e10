/*
 * Holds off the owner's connect until all requested permissions are granted, then starts it with
 * the name and message data captured when the request was made.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.bean.ConnectmicMsgData;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

final class ConnectMicGrantCallback implements AppPermissionManager.AllGrantedCallback {
    final ConnectMicAnchorManager owner;

    final String name;

    final ConnectmicMsgData msgData;

    @Override
    public final void allGranted() {
        this.owner.beginConnect(this.name, this.msgData);
    }

    ConnectMicGrantCallback(ConnectMicAnchorManager owner, String name, ConnectmicMsgData msgData) {
        this.owner = owner;
        this.name = name;
        this.msgData = msgData;
    }
}
