/*
 * Handles the result of a runtime permission request made from the live start panel. Each granted
 * permission is checked: a camera grant logs and broadcasts "live_open_camera", and an audio grant
 * only logs. Once every permission was granted, the host panel's shareOrGoLive runs.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

import java.util.List;

class CameraPermissionListener implements AppPermissionManager.RequestResultCallback {
   final LiveStartPanel host;

   CameraPermissionListener(LiveStartPanel host) {
      this.host = host;
   }

   @Override
   public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
      // A null or empty granted list skips everything, so shareOrGoLive is not called even when
      // allGranted is true.
      if (granted != null && !granted.isEmpty()) {
         for(int i = 0; i < granted.size(); ++i) {
            if (granted.get(i).equals("android.permission.CAMERA")) {
               Log.i(LiveStartPanel.TAG, "onPermissionsGranted: 相机权限成功");
               BroadcastHelper.getInstance().sendBroadcast("live_open_camera");
            } else if (granted.get(i).equals("android.permission.RECORD_AUDIO")) {
               Log.i(LiveStartPanel.TAG, "onPermissionsGranted: 录制音频权限成功");
            }
         }

         if (allGranted) {
            this.host.shareOrGoLive();
         }
      }

   }
}
