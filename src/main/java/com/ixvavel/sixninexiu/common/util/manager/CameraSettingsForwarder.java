/*
 * Runs when permissions must be enabled from system settings. It asks the permission library to
 * show its own settings dialog, using the camera-missing text from resources and fixed confirm and
 * cancel labels.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * 相机设置转发器
 */
class CameraSettingsForwarder implements ForwardToSettingsCallback {
    final AppPermissionManager owner;
    final FragmentActivity activity;

    CameraSettingsForwarder(AppPermissionManager owner, FragmentActivity fragmentActivity) {
        this.owner = owner;
        this.activity = fragmentActivity;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        try {
            // Any exception from building or showing the dialog is swallowed, so it does not
            // propagate back into the permission library.
            scope.showForwardToSettingsDialog(deniedList, this.activity.getString(R.string.tips_miss_permisson_camera), "设置", "取消");
        } catch (Exception e) {
        }
    }
}
