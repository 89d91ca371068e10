/*
 * Receives a PermissionX request result and records one of two statistics events, depending on
 * whether every permission was granted. It calls allGranted only when all were granted.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 权限请求结果回调：全部授予时打点并回调 allGranted，否则只打点。
 */
class PermissionGrantedListener implements RequestCallback {

    final AppPermissionManager owner;
    final AppPermissionManager.AllGrantedCallback callback;

    PermissionGrantedListener(AppPermissionManager owner, AppPermissionManager.AllGrantedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // A partial grant counts as denial here; the granted and denied lists are not consulted.
        if (allGranted) {
            StatisticsUtil.recordEventWithLog("999125");
            callback.allGranted();
        } else {
            StatisticsUtil.recordEventWithLog("999131");
        }
    }
}
