package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;

final class GrantRequestCallback implements PermissionManager2.AllGrantedCallback {
    final ConnectMicAnchorManager owner;
    final String name;

    @Override
    public final void allGranted() {
        // Applies to connect under the captured name through the manager.
        this.owner.applyConnect(this.name);
    }

    GrantRequestCallback(ConnectMicAnchorManager owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
