/*
 * Shows the PermissionX go-to-settings dialog for denied permissions. The message comes from a
 * fragment string resource, and the button labels are fixed text.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

class LocationPermissionSettingsForwarder implements ForwardToSettingsCallback {

    final AppPermissionManager manager;
    final Fragment fragment;

    LocationPermissionSettingsForwarder(AppPermissionManager manager, Fragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {

        // Exceptions are swallowed and no dialog is shown. One example is getString throwing
        // because the fragment is not attached.
        try {

            scope.showForwardToSettingsDialog(deniedList, fragment.getString(R.string.tips_guid_location_permisson), "设置", "取消");

        } catch (Exception e) {
        }
    }
}
