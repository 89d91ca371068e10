package com.ixvavel.sixninexiu.fragment.cover;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

/**
 * Opens the photo picker on the fragment, and only once every requested permission is
 * granted.
 */
final class PermissionGrantListener implements AppPermissionManager.AllGrantedCallback {
    final VideoCoverFragment owner;

    @Override
    public final void allGranted() {
        this.owner.openPhotoPicker();
    }

    PermissionGrantListener(VideoCoverFragment fragment) {
        this.owner = fragment;
    }
}
