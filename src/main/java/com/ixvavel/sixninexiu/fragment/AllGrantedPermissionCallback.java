package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;

final class AllGrantedPermissionCallback implements PermissionManager2.AllGrantedCallback {
    final HallTabFragment permissionFragment;

    AllGrantedPermissionCallback(HallTabFragment hallFragment) {
        permissionFragment = hallFragment;
    }

    @Override
    public final void allGranted() {
        permissionFragment.clearSession();
    }
}
