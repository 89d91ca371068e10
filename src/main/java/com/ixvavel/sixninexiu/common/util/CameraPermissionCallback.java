/*
 * Handles the outcome of a permission request for a live-start panel by scanning only the granted
 * permissions. A camera grant is logged and announced app-wide with the "live_open_camera"
 * broadcast, while a record-audio grant is only logged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

import java.util.List;

class CameraPermissionCallback implements AppPermissionManager.RequestResultCallback {

    final LiveStartPanel owner;

    CameraPermissionCallback(LiveStartPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onResult(boolean success, List<String> grantedPerms, List<String> deniedPerms) {
        // A null or empty granted list does nothing, even when success is true.
        if (grantedPerms != null && !grantedPerms.isEmpty()) {
            for (int i = 0; i < grantedPerms.size(); i++) {
                String perm = grantedPerms.get(i);
                if (perm.equals("android.permission.CAMERA")) {
                    Log.i(LiveStartPanel.TAG, "onPermissionsGranted: 相机权限成功");
                    BroadcastHelper.getInstance().sendBroadcast("live_open_camera");
                } else if (perm.equals("android.permission.RECORD_AUDIO")) {
                    Log.i(LiveStartPanel.TAG, "onPermissionsGranted: 录制音频权限成功");
                }
            }
        }
    }
}
