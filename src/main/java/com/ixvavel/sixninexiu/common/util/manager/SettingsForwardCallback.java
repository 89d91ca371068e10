/*
 * Supplies the PermissionX step that sends the user to app settings after permissions are denied,
 * using the held Fragment to read the message text.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

class SettingsForwardCallback implements ForwardToSettingsCallback {
    final AppPermissionManager permissionManager;
    final Fragment fragment;

    SettingsForwardCallback(AppPermissionManager permissionManager, Fragment fragment) {
        this.permissionManager = permissionManager;
        this.fragment = fragment;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        // Fragment.getString throws when the fragment is not attached. The catch takes that and
        // any other exception, so no dialog is shown in those cases. The two button labels are
        // fixed literals.
        try {
            scope.showForwardToSettingsDialog(deniedList, fragment.getString(R.string.tips_guid_sd_permisson), "设置", "取消");
        } catch (Exception e) {
        }
    }
}
