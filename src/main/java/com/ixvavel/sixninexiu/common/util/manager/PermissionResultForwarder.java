package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 权限结果转发器
 */
class PermissionResultForwarder implements RequestCallback {
    final PermissionManager2 owner;
    final PermissionManager2.RequestResultCallback callback;

    PermissionResultForwarder(PermissionManager2 owner, PermissionManager2.RequestResultCallback permissionResultCallback) {
        this.owner = owner;
        this.callback = permissionResultCallback;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        owner.reportPermissionResult(grantedList, true);
        owner.reportPermissionResult(deniedList, false);
        this.callback.onResult(allGranted, grantedList, deniedList);
    }
}
