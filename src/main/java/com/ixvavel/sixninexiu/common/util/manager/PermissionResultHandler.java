/*
 * Handles the PermissionX request result. When all permissions were granted, it records one
 * statistics event and then calls allGranted. Otherwise it records another event and makes no
 * callback.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

class PermissionResultHandler implements RequestCallback {

    final AppPermissionManager manager;
    final AppPermissionManager.AllGrantedCallback callback;

    PermissionResultHandler(AppPermissionManager permissionManager, AppPermissionManager.AllGrantedCallback grantedCallback) {
        this.manager = permissionManager;
        this.callback = grantedCallback;
    }

    @Override
    public void onResult(boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        // A partial grant counts as a denial, because only isAllGranted is checked.
        if (isAllGranted) {
            StatisticsUtil.recordEventWithLog("999123");
            callback.allGranted();
        }else{
            StatisticsUtil.recordEventWithLog("999129");
        }
    }

}
