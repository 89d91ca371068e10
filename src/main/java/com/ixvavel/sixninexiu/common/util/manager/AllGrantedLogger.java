/*
 * Permission result callback that records one statistics event for the outcome. It notifies the
 * caller only when every requested permission was granted; on any denial it records a different
 * event and the caller hears nothing.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

class AllGrantedLogger implements RequestCallback {
    final AppPermissionManager owner;
    final AppPermissionManager.AllGrantedCallback callback;

    AllGrantedLogger( AppPermissionManager owner, AppPermissionManager.AllGrantedCallback allGrantedCallback) {
        this.owner = owner;
        this.callback = allGrantedCallback;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            // The event is recorded before the callback runs, so it is logged even if the callback
            // throws.
            StatisticsUtil.recordEventWithLog("999121");
            this.callback.allGranted();
            return;
        }
        StatisticsUtil.recordEventWithLog("999127");
    }
}
