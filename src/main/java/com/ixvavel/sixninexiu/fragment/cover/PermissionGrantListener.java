package com.ixvavel.sixninexiu.fragment.cover;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;

/**
 * Opens the photo picker on the holder's fragment, and only once every requested permission is
 * granted.
 */
final class PermissionGrantListener implements PermissionManager2.AllGrantedCallback {
    final BanHostHolder owner;

    @Override
    public final void allGranted() {
        VideoCoverFragment.launchPhotoPicker(this.owner.fragment);
    }

    PermissionGrantListener(BanHostHolder banHostHolder) {
        this.owner = banHostHolder;
    }
}
