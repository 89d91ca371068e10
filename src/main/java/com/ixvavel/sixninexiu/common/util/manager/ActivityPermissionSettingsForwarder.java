/*
 * For permissions the user denied, shows the PermissionX dialog that leads to system settings. The
 * message comes from an activity string resource, and the confirm and cancel labels are fixed
 * text.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

class ActivityPermissionSettingsForwarder implements ForwardToSettingsCallback {

    final AppPermissionManager manager;
    final FragmentActivity activity;

    ActivityPermissionSettingsForwarder(AppPermissionManager manager, FragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {

        // Any exception from building or showing the dialog is swallowed, so no dialog appears and
        // nothing is reported.
        try {
            scope.showForwardToSettingsDialog(deniedList, activity.getString(R.string.tips_guid_location_permisson), "设置", "取消");
        } catch (Exception e) {
        }

    }
}
