/*
 * Handles the result of a camera and microphone permission request. It notifies the optional
 * caller when all permissions were granted. Then it records one statistics event per permission,
 * chosen by whether that permission appears in the granted list. Both events are recorded whenever
 * the granted list is non-null, whatever allGranted was.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 相机音频权限处理
 */
class CameraAudioPermissionHandler implements RequestCallback {
    final AppPermissionManager owner;
    final AppPermissionManager.AllGrantedCallback callback;

    CameraAudioPermissionHandler(AppPermissionManager owner, AppPermissionManager.AllGrantedCallback allGrantedCallback) {
        this.owner = owner;
        this.callback = allGrantedCallback;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            if (this.callback != null) {
                this.callback.allGranted();
            }
        }
        if (grantedList != null) {
            // Each permission is checked separately, so granting only the camera takes the first
            // branch here and the else branch of the next check.
            if (grantedList.contains("android.permission.CAMERA")) {
                StatisticsUtil.recordEventWithLog("999121");
            } else {
                StatisticsUtil.recordEventWithLog("999127");
            }
            if (grantedList.contains("android.permission.RECORD_AUDIO")) {
                StatisticsUtil.recordEventWithLog("999122");
            } else {
                StatisticsUtil.recordEventWithLog("999128");
            }
        }
    }
}
