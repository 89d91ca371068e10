/*
 * Receives the final PermissionX result. When every permission is granted, it logs one statistics
 * event and calls allGranted. Otherwise it logs a different event and the callback is not called.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

class PermissionResultCallback implements RequestCallback {

    final AppPermissionManager manager;
    final AppPermissionManager.AllGrantedCallback callback;

    PermissionResultCallback(AppPermissionManager permissionManager, AppPermissionManager.AllGrantedCallback grantedCallback) {
        this.manager = permissionManager;
        this.callback = grantedCallback;
    }

    @Override
    public void onResult(boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        // The granted and denied lists are not read. Only the isAllGranted flag decides the
        // branch.
        if (isAllGranted) {
            StatisticsUtil.recordEventWithLog("999123");
            callback.allGranted();
        }else{
            StatisticsUtil.recordEventWithLog("999129");
        }
    }

}
