package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.a.c_2;
import com.permissionx.guolindev.b.d_2;

import java.util.List;

class CameraMicSettingsForwarder implements c_2 {
    final PermissionManager2 manager; final FragmentActivity activity;
    CameraMicSettingsForwarder(PermissionManager2 manager, FragmentActivity activity) { this.manager = manager; this.activity = activity; }
    @Override
    public void onForwardToSettings(d_2 scope, List<String> deniedList) {
        // Passes the denied list with the camera and microphone guidance text and the 设置 and 取消
        // labels. Any exception is swallowed, so the flow ends quietly.
        try {
            scope.a(
                    deniedList,
                    activity.getString(R.string.tips_guid_camera_mic_permisson),
                    "设置",
                    "取消"
            );
        } catch (Exception ignored) { }
    }
}
