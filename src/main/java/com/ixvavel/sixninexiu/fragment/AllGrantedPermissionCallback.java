/*
 * When AppPermissionManager reports that every requested permission was granted, calls
 * clearSession() on the HallTabFragment given at construction.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

final class AllGrantedPermissionCallback implements AppPermissionManager.AllGrantedCallback {
    final HallTabFragment permissionFragment;

    AllGrantedPermissionCallback(HallTabFragment hallFragment) {
        permissionFragment = hallFragment;
    }

    @Override
    public final void allGranted() {
        permissionFragment.clearSession();
    }
}
