/*
 * Forwards a permission result to the caller. First it asks the owning manager to report the
 * granted and denied lists separately, flagged true and false. Because the reports run first, they
 * happen even if the caller's callback throws.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 权限结果转发器
 */
class PermissionResultForwarder implements RequestCallback {
    final AppPermissionManager owner;
    final AppPermissionManager.RequestResultCallback callback;

    PermissionResultForwarder(AppPermissionManager owner, AppPermissionManager.RequestResultCallback permissionResultCallback) {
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
