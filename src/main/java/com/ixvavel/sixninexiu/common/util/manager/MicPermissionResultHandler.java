/*
 * Handles the PermissionX result by recording one statistics event for a full grant and another
 * for anything less. allGranted is called only when every requested permission was granted. A
 * partial grant gets no callback, and neither list is inspected.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.RequestCallback;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

import java.util.List;

class MicPermissionResultHandler implements RequestCallback {
    final AppPermissionManager manager;
    final AppPermissionManager.AllGrantedCallback callback;
    MicPermissionResultHandler(AppPermissionManager manager, AppPermissionManager.AllGrantedCallback callback) {
        this.manager = manager; this.callback = callback;
    }
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            StatisticsUtil.recordEventWithLog("999125");
            callback.allGranted();
        }else {
            StatisticsUtil.recordEventWithLog("999131");
        }
    }
}
