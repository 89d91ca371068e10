/*
 * Holds off the owner's connect application until every requested permission is granted, keeping
 * the name chosen when the request was made.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

final class GrantRequestCallback implements AppPermissionManager.AllGrantedCallback {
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
