/*
 * Handles a permission request result by walking the granted list. A granted camera permission
 * broadcasts live_open_camera, a granted fine-location permission makes the owning LiveStartPanel
 * start locating, and a granted audio-recording permission is only logged. The allGranted flag and
 * the denied list are not read.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

import java.util.List;

class LivePermissionListener implements AppPermissionManager.RequestResultCallback {
    final LiveStartPanel owner;

    LivePermissionListener(LiveStartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
        // Nothing happens when no permission was granted, including when the list is null.
        if (granted == null || granted.isEmpty()) return;

        for (int i = 0; i < granted.size(); i++) {
            String permission = granted.get(i);
            if (permission.equals("android.permission.CAMERA")) {
                Log.i(LiveStartPanel.TAG, "onPermissionsGranted: 相机权限成功");
                BroadcastHelper.getInstance().sendBroadcast("live_open_camera");
            } else if (permission.equals("android.permission.RECORD_AUDIO")) {
                Log.i(LiveStartPanel.TAG, "onPermissionsGranted: 录制音频权限成功");
            } else if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                // Each granted entry is handled on its own, so a duplicate entry repeats its
                // action.
                owner.startLocating();
                Log.i(LiveStartPanel.TAG, "onPermissionsGranted: 定位权限");
            }
        }
    }
}
