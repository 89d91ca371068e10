/*
 * PermissionX forward-to-settings step for storage requests: shows the library's settings dialog
 * for the denied names, with the storage guide text and 设置/取消 buttons.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * 第三方回调实现：权限被“永久拒绝”后，弹出引导去系统设置的对话框。
 */
class StorageSettingsForwarder implements ForwardToSettingsCallback {

    final AppPermissionManager owner;
    final FragmentActivity activity;

    StorageSettingsForwarder(AppPermissionManager owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onForwardToSettings(ForwardScope callback, List<String> deniedList) {
        // Any exception while building or showing the dialog is dropped, so the request goes on
        // without it.
        try {
            callback.showForwardToSettingsDialog(deniedList, activity.getString(R.string.tips_guid_sd_permisson), "设置", "取消");
        } catch (Exception ignored) {
        }
    }
}
