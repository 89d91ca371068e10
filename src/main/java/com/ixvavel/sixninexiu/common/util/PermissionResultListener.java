/*
 * Handles a permission request result for a LiveStartPanel. It logs the granted camera and audio
 * permissions and sends the live_open_camera broadcast when the camera was granted. It moves on to
 * shareOrGoLive only when the overall result is true.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

import java.util.List;

class PermissionResultListener implements AppPermissionManager.RequestResultCallback{
    final LiveStartPanel panel;

     PermissionResultListener(LiveStartPanel livestartpanel)
{
    panel = livestartpanel;
}

    @Override
    public void onResult(boolean result, List<String> succeed, List<String> failed)
    {
        // A null or empty succeed list skips the logging and the broadcast, but result is still
        // checked below.
        if (succeed != null && !succeed.isEmpty())
            for (int i = 0; i < succeed.size(); i++)
                if (succeed.get(i).equals("android.permission.CAMERA"))
                {
                    Log.i(LiveStartPanel.TAG, "onPermissionsGranted: \u76F8\u673A\u6743\u9650\u6210\u529F");
                    // This is sent whenever the camera is in the succeeded list, even if another
                    // permission failed.
                    BroadcastHelper.getInstance().sendBroadcast("live_open_camera");
                } else
                if (succeed.get(i).equals("android.permission.RECORD_AUDIO"))
                    Log.i(LiveStartPanel.TAG, "onPermissionsGranted: \u5F55\u5236\u97F3\u9891\u6743\u9650\u6210\u529F");
        // When result is false, the panel does not continue.
        if (result)
            panel.shareOrGoLive();
    }
}
