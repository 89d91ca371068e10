package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;

final class GrantRequestCallback implements PermissionManager2.AllGrantedCallback {
    final ConnectMicHost owner;
    final String name;

    @Override
    public final void allGranted() {
        // Applies to connect under the captured name through the host's outer manager.
        this.owner.this$0.applyConnect(this.name);
    }

    GrantRequestCallback(ConnectMicHost owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
